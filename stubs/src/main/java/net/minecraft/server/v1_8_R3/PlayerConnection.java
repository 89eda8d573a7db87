// Stand-in for the Minecraft server: a player's connection; prints what the client receives.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;

public class PlayerConnection {
    final String player;

    public PlayerConnection(String player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        Bukkit.getServer().out.println(player + " gets packet: " + packet);
    }
}
