// Stand-in for the Minecraft server: a block position in a packet.
package net.minecraft.server.v1_8_R3;

public class BlockPosition {
    final int x, y, z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
