// Stand-in for the Minecraft server: a position in the one world; equal coordinates are equal.
package org.bukkit;

public class Location {
    final int x, y, z;

    public Location(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
