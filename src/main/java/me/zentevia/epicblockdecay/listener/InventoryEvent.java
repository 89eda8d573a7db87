/*
 * Runs the selector menu and guards the plugin's two items. The players map links each player's
 * UUID to the block stack they chose; BlockEvent, JoinEvent and RespawnEvent read it. A click in
 * the menu either closes it at the exit slot or, after a permission check, replaces the player's
 * selection with the clicked entry's block. Using the selector item opens the menu, and moving or
 * dropping either item is cancelled. Items are matched by ItemMeta equality, which ignores stack
 * size.
 */
package me.zentevia.epicblockdecay.listener;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import me.zentevia.epicblockdecay.EpicBlockDecay;
import com.cryptomorin.xseries.XMaterial;
import me.zentevia.epicblockdecay.configuration.ConfigValues;
import me.zentevia.epicblockdecay.inventory.InventoryManager;
import me.zentevia.epicblockdecay.utils.Permissions;
import me.zentevia.epicblockdecay.utils.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryEvent implements Listener {

    public static HashMap<UUID, ItemStack> players = new HashMap<>();
    static FileConfiguration config = EpicBlockDecay.getInstance().getConfig();

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Refreshed at the start of each click so that slot lookups see the most recently loaded
        // config.
        config = EpicBlockDecay.getInstance().getConfig();
        Player player = (Player) e.getWhoClicked();
        if (e.getCurrentItem() == null) return;
        if (e.getCurrentItem().getItemMeta() == null) return;
        if (!players.containsKey(player.getUniqueId())) return;
        // Calling getBlock_selector in this comparison also clears and refills the menu from the
        // config, on every click that gets this far.
        if (e.getInventory().equals(InventoryManager.getBlock_selector())) {
            // Cancelling stops the menu items from being taken out.
            e.setCancelled(true);
            if (e.getRawSlot() == ConfigValues.MENU_EXIT_SLOT.parse().parseInteger()) {
                player.closeInventory();
                return;
            }
            for (String slot : ConfigValues.MENU_BLOCKS.parse().parseSection().getKeys(false)) {
                if (e.getRawSlot() == Integer.parseInt(slot)) {
                    // The player may pick this entry with either the all-blocks permission or the
                    // permission for the entry's own material.
                    if (!player.hasPermission(Permissions.USE_ALL_BLOCKS) &&
                            !Permissions.USE_BLOCK(player, Objects.requireNonNull(XMaterial.valueOf(config.getString("menu.blocks." + slot + ".material")).parseMaterial()))) {
                        player.sendMessage(ConfigValues.MESSAGES_NOT_PERMISSION.parse().parseString());
                        player.closeInventory();
                        return;
                    }
                    ItemStack block = XMaterial.valueOf(config.getString("menu.blocks." + slot + ".material")).parseItem();
                    ItemMeta meta = block.getItemMeta();
                    // The entry's own name overwrites this default-block name further down. The
                    // selection keeps the default lore and amount but takes the entry's material
                    // and name.
                    meta.setDisplayName(ConfigValues.DEFAULT_BLOCK_NAME.parse().parseString());
                    if (ConfigValues.DEFAULT_BLOCK_LORES.parse().parseList().size() > 0) {
                        meta.setLore(ConfigValues.DEFAULT_BLOCK_LORES.parse().parseList());
                    }
                    block.setAmount(ConfigValues.DEFAULT_BLOCK_AMOUNT.parse().parseInteger());
                    meta.setDisplayName(Utils.colorize(config.getString("menu.blocks." + slot + ".name")));
                    block.setItemMeta(meta);
                    // Storing the stack here makes it the meta that BlockEvent matches placed
                    // blocks against.
                    players.put(player.getUniqueId(), block);
                    player.getInventory().setItem(ConfigValues.DEFAULT_BLOCK_SLOT.parse().parseInteger(), block);
                    player.closeInventory();
                    return;
                }
            }
        }

        // Reached for clicks in other inventories and for menu slots with no entry. It cancels any
        // attempt to move the selected block or the selector item.
        if (e.getCurrentItem().getItemMeta().equals(players.get(e.getWhoClicked().getUniqueId()).getItemMeta()) || e.getCurrentItem().getItemMeta().equals(ConfigValues.BLOCK_SELECTOR().getItemMeta())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (e.getItem() == null) return;
        if (e.getItem().getItemMeta() == null) return;
        // Cancelled so that the held item's normal use does not also happen.
        if (e.getItem().getItemMeta().equals(ConfigValues.BLOCK_SELECTOR().getItemMeta())) {
            e.setCancelled(true);
            player.openInventory(InventoryManager.getBlock_selector());
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        Player player = e.getPlayer();
        if (e.getItemDrop().getItemStack().getItemMeta().equals(players.get(player.getUniqueId()).getItemMeta()) || e.getItemDrop().getItemStack().getItemMeta().equals(ConfigValues.BLOCK_SELECTOR().getItemMeta())) {
            e.setCancelled(true);
        }
    }
}
