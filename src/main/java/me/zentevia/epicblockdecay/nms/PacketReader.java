/*
 * Builds and sends version-specific server packets through reflection, resolving each class by
 * name from the package string passed to the constructor. Field initializers run before the
 * constructor body, so version is computed from the running server's package even when the
 * constructor returns early. Reflection failures are printed; the packet builders then return
 * null.
 */
package me.zentevia.epicblockdecay.nms;

import java.lang.reflect.Constructor;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PacketReader {

	String nmsPackage;
	String serverPackageName = Bukkit.getServer().getClass().getPackage().getName();
	/**
	 * A CraftBukkit package such as org.bukkit.craftbukkit.v1_12_R1 splits to v1_12_R1 at index 3.
	 */
	String version = serverPackageName.split("\\.")[3];
	
	public PacketReader(String NMSPackage) {
		// Any casing of the text null leaves nmsPackage unset, so the class lookups below fail and
		// their exceptions are caught.
		if (NMSPackage.equalsIgnoreCase("null"))
			return;
		this.nmsPackage = NMSPackage;
	}
	
	public Object PacketPlayOutBlockBreakAnimation(int id, Block block, int level) {
		try {
			// Both constructors are looked up again on every call.
			Constructor<?> BlockPositionConstructor = Class.forName(nmsPackage + ".BlockPosition").getConstructor(int.class, int.class, int.class);			
			Constructor<?> PacketPlayOutBlockBreakAnimation = Class.forName(nmsPackage + ".PacketPlayOutBlockBreakAnimation").getConstructor(int.class, Class.forName(nmsPackage + ".BlockPosition"), int.class);
			
			Object BlockPosition = BlockPositionConstructor.newInstance(block.getX(), block.getY(), block.getZ());
			return PacketPlayOutBlockBreakAnimation.newInstance(id, BlockPosition, level);			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	public Object PacketPlayOutBlockBreakAnimation(int id, Class<?> BlockPositionClass, int level) {
		try {
			BlockPositionClass.getConstructor(int.class, int.class, int.class);			
			Constructor<?> PacketPlayOutBlockBreakAnimation = Class.forName(nmsPackage + ".PacketPlayOutBlockBreakAnimation").getConstructor(int.class, Class.forName(nmsPackage + ".BlockPosition"), int.class);
			return PacketPlayOutBlockBreakAnimation.newInstance(id, BlockPositionClass, level);			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void sendPacket(Object packet, Player... players) {
		for(Player player : players) {
			try {
				// getHandle gives the server-side player, whose playerConnection sends the packet;
				// a failure for one player is printed and the loop moves on.
				Object handle = player.getClass().getMethod("getHandle").invoke(player);
				Object playerConnection = handle.getClass().getField("playerConnection").get(handle);
				playerConnection.getClass().getMethod("sendPacket", Class.forName(nmsPackage + ".Packet")).invoke(playerConnection, packet);		
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
