// Stand-in for the Minecraft server: a packet sent to a player's client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
