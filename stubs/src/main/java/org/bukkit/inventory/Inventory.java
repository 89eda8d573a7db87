// Stand-in for the Minecraft server: a menu or a player's inventory; setItem stores a copy.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Bukkit;

public class Inventory {
    final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    public int firstEmpty() {
        return Arrays.asList(items).indexOf(null);
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /**
     * Not in Bukkit's Inventory: lists each filled slot with its item on the stub server's output.
     */
    public void print() {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                Bukkit.getServer().out.println("  slot " + slot + ": " + items[slot]);
            }
        }
    }
}
