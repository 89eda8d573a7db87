// Stand-in for the Minecraft server: the packet that shows a crack on a block; a level outside 0-9 clears it.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutBlockBreakAnimation implements Packet {
    final int id, level;
    final BlockPosition position;

    public PacketPlayOutBlockBreakAnimation(int id, BlockPosition position, int level) {
        this.id = id;
        this.position = position;
        this.level = level;
    }

    @Override
    public String toString() {
        return "crack level " + level + (level < 0 || level > 9 ? " (cleared)" : "") + " at " + position;
    }
}
