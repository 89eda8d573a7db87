// Stand-in for the Minecraft server: fired when a player clicks a slot of the open view; raw slots
// past the top inventory are the player's own (27 storage slots, then the hotbar).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    final Player who;
    final Inventory inventory;
    final int rawSlot;
    public final Inventory clicked;
    final int slot;

    public InventoryClickEvent(Player who, Inventory inventory, int rawSlot) {
        this.who = who;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
        int own = rawSlot - inventory.getSize();
        clicked = own < 0 ? inventory : who.getInventory();
        slot = own < 0 ? rawSlot : own < 27 ? own + 9 : own - 27;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getSlot() {
        return slot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * Outside the view (raw slot -999) this throws; Bukkit returns null.
     */
    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }
}
