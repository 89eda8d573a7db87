/*
 * Text helpers that turn &-codes into chat colour codes, colour each string of a list into a new
 * list, and expand placeholders.
 */
package me.zentevia.epicblockdecay.utils;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.zentevia.epicblockdecay.EpicBlockDecay;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

	public static String colorize(String str) {
		return ChatColor.translateAlternateColorCodes('&', str);
	}
	public static List<String> listColorize(List<String> list){
		List<String> colorizes = new ArrayList<>();
		for(String s : list) 
			colorizes.add(colorize(s));
		return colorizes;
	}
	public static String setPlaceHolders(Player p, String str) {
		// PlaceholderAPI is called only when that plugin is loaded; otherwise the string comes
		// back unchanged.
		if(EpicBlockDecay.getInstance().getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
			return PlaceholderAPI.setPlaceholders(p, str);
		}
		return str;
	}
}
