// Stand-in for the Minecraft server: the block at one position of the one world.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    final int x, y, z;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(x, y, z);
    }

    public Material getType() {
        return Bukkit.getServer().world.getOrDefault(getLocation(), Material.AIR);
    }

    public void setType(Material type) {
        Bukkit.getServer().world.put(getLocation(), type);
        // Unlike Bukkit, each change is printed and no physics update runs.
        Bukkit.getServer().out.println("block " + getLocation() + " is now " + type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && getLocation().equals(((Block) o).getLocation());
    }

    @Override
    public int hashCode() {
        return getLocation().hashCode();
    }
}
