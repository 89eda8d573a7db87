// Stand-in for the PlaceholderAPI plug-in: fills %player_name% and translates '&' colour codes.
package me.clip.placeholderapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        // Only %player_name% is filled, unlike PlaceholderAPI, which fills every registered
        // placeholder.
        return ChatColor.translateAlternateColorCodes('&', text.replace("%player_name%", player.getName()));
    }
}
