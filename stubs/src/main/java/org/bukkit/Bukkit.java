// Stand-in for the Minecraft server: Bukkit's static entry point to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    public static CraftServer server;

    public static CraftServer getServer() {
        return server;
    }

    public static String getVersion() {
        return "git-Bukkit-stand-in (MC: 1.8.8)";
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online;
    }

    /**
     * Ignores the holder, which Bukkit keeps as the inventory's holder.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
