/*
 * Holds permission checks and node names; USE_BLOCK builds its node from the material's enum name,
 * for example epicblockdecay.block.STONE.
 */
package me.zentevia.epicblockdecay.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Permissions {
	
	public static boolean USE_BLOCK(Player player, Material block) {
		if(player.hasPermission("epicblockdecay.block." + block.name())) {
			return true;
		}
		return false;
	}
	
	public static final String RELOAD_PERMISSION = "epicblockdecay.reload";
	public static final String USE_ALL_BLOCKS = "epicblockdecay.blocks";
}
