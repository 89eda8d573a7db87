// Stand-in for the Minecraft server: who runs a command or receives a message (the console or a player).
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {
    final String name;
    public final Set<String> permissions = new HashSet<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name + " gets message: " + message);
    }

    /**
     * No ops or defaults, unlike Bukkit.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }
}
