// Stand-in for the Minecraft server: a player, its inventory, open menu and connection.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.PlayerConnection;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    public final Inventory inventory = new Inventory(36, "inventory");
    public final PlayerConnection playerConnection = new PlayerConnection(getName());
    public Inventory open;
    public int held;

    public Player(String name) {
        super(name);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(held);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    /**
     * Prints the menu; Bukkit's openInventory returns the opened view instead.
     */
    public void openInventory(Inventory menu) {
        open = menu;
        Bukkit.getServer().out.println(getName() + " opens menu \"" + menu.getTitle() + "\" (" + menu.getSize() + " slots)");
        menu.print();
    }

    public void closeInventory() {
        open = null;
        Bukkit.getServer().out.println(getName() + " closes the menu");
    }

    /**
     * Returns itself, unlike the real getHandle, which returns the internal server entity.
     */
    public Player getHandle() {
        return this;
    }
}
