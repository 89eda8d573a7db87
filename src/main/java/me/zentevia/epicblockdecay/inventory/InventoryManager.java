/*
 * Keeps one shared selector menu inventory and refills it from the menu settings.
 */
package me.zentevia.epicblockdecay.inventory;

import java.util.Objects;

import me.zentevia.epicblockdecay.EpicBlockDecay;
import com.cryptomorin.xseries.XMaterial;
import me.zentevia.epicblockdecay.configuration.ConfigValues;
import me.zentevia.epicblockdecay.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryManager {
    /**
     * Created once, when the class loads, so the size and title come from the config at that
     * moment and later rebuilds change only the contents. Bukkit requires the size to be a
     * multiple of 9.
     */
    public static Inventory block_selector = Bukkit.createInventory(null, ConfigValues.MENU_SIZE.parse().parseInteger(), ConfigValues.MENU_NAME.parse().parseString());
    static FileConfiguration config = EpicBlockDecay.getInstance().getConfig();

    /**
     * Clears and refills the same inventory on each call, then returns it. Each key under
     * menu.blocks is a slot number: key "13" puts that entry at slot 13. A non-numeric key throws
     * NumberFormatException, and a block entry that shares the exit slot replaces the exit item.
     */
    public static Inventory getBlock_selector() {
        config = EpicBlockDecay.getInstance().getConfig();
        block_selector.clear();
        block_selector.setItem(ConfigValues.MENU_EXIT_SLOT.parse().parseInteger(), ConfigValues.EXIT_ITEM());
        for (String slot : ConfigValues.MENU_BLOCKS.parse().parseSection().getKeys(false)) {
            ItemStack stack = Objects.requireNonNull(XMaterial.valueOf(config.getString("menu.blocks." + slot + ".material")).parseItem());
            ItemMeta meta = stack.getItemMeta();
            meta.setDisplayName(Utils.colorize(config.getString("menu.blocks." + slot + ".name")));
            if (config.getStringList("menu.blocks." + slot + ".lores").size() > 0) {
                meta.setLore(Utils.listColorize(config.getStringList("menu.blocks." + slot + ".lores")));
            }
            stack.setAmount(config.getInt("menu.blocks." + slot + ".amount"));
            stack.setItemMeta(meta);
            block_selector.setItem(Integer.parseInt(slot), stack);
        }
        return block_selector;
    }
}
