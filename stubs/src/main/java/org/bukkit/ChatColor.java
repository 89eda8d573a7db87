// Stand-in for the Minecraft server: colour codes in chat text.
package org.bukkit;

public final class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        // Code letters keep their case; Bukkit lowers them.
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(code)) + "(?=[0-9a-fk-or])", "\u00A7");
    }
}
