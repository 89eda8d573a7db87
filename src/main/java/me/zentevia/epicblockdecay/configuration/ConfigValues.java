/*
 * Maps each plugin setting to its dotted config path and reads the value on demand. Each method of
 * the parse reader fetches the plugin's current FileConfiguration, so values change after a reload
 * without any rebuild. The three static builders make the default block, the menu exit item and
 * the block selector item from their material, name, lore and amount settings. Listeners compare
 * items by ItemMeta, so those name and lore settings are what identify the plugin's items.
 */
package me.zentevia.epicblockdecay.configuration;

import java.util.List;

import me.zentevia.epicblockdecay.EpicBlockDecay;
import com.cryptomorin.xseries.XMaterial;
import me.zentevia.epicblockdecay.utils.Utils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum ConfigValues {

    DELAY("delay"),
    ANIMATION_BREAK_BLOCK_PER_DELAY("animation-break-block-per-delay"),
    RESPAWN_GIVE_ITEMS("respawn-give-items"),
    DEFAULT_BLOCK_MATERIAL("default-block.material"),
    DEFAULT_BLOCK_AMOUNT("default-block.amount"),
    DEFAULT_BLOCK_SLOT("default-block.slot"),
    DEFAULT_BLOCK_NAME("default-block.name"),
    DEFAULT_BLOCK_LORES("default-block.lores"),
    BLOCK_SELECTOR_MATERIAL("block-selector.material"),
    BLOCK_SELECTOR_AMOUNT("block-selector.amount"),
    BLOCK_SELECTOR_SLOT("block-selector.slot"),
    BLOCK_SELECTOR_NAME("block-selector.name"),
    BLOCK_SELECTOR_LORES("block-selector.lores"),
    MENU_NAME("menu.name"),
    MENU_SIZE("menu.size"),
    MENU_EXIT_NAME("menu.exit.name"),
    MENU_EXIT_SLOT("menu.exit.slot"),
    MENU_EXIT_MATERIAL("menu.exit.material"),
    MENU_EXIT_AMOUNT("menu.exit.amount"),
    MENU_EXIT_LORES("menu.exit.lores"),
    MENU_BLOCKS("menu.blocks"),
    MESSAGES_RELOAD("messages.reload"),
    MESSAGES_NOT_PERMISSION("messages.not-permission"),
    ;

    private final String pathString;
    ConfigValues(String pathString) {
        this.pathString = pathString;
    }
    /**
     * Returns a new reader on each call, and the reader holds only the path.
     */
    public parse parse() {
        return new parse(pathString);
    }

    public static class parse {
        final String pathConfig;
        public parse(String pathConfig) {
            this.pathConfig = pathConfig;
        }

        public Boolean parseBoolean() {
            return config().getBoolean(pathConfig);
        }

        public ItemStack parseItem() {
            // The config string must match an XMaterial constant name exactly, because the lookup
            // goes through the enum's valueOf.
            return XMaterial.valueOf(config().getString(pathConfig)).parseItem();
        }

        public String parseString() {
            return Utils.colorize(config().getString(pathConfig));
        }

        /**
         * When PlaceholderAPI is installed, the raw config text goes to Utils.setPlaceHolders for
         * this player. Otherwise the colorized text is returned and the player argument is not
         * used.
         */
        public String parseString(Player p) {
            if (EpicBlockDecay.getInstance().getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                return Utils.setPlaceHolders(p, config().getString(pathConfig));
            } else {
                return parseString();
            }
        }

        public int parseInteger() {
            // A missing or non-numeric entry reads as 0, which is Bukkit's getInt default.
            return config().getInt(pathConfig);
        }

        public ConfigurationSection parseSection() {
            return config().getConfigurationSection(pathConfig);
        }

        public List<String> parseList() {
            return Utils.listColorize(config().getStringList(pathConfig));
        }

        private static FileConfiguration config() {
            return EpicBlockDecay.getInstance().getConfig();
        }
    }

    /**
     * Each call builds a new stack from the default-block settings. JoinEvent stores one such
     * stack per new player as that player's selected block.
     */
    public static ItemStack DEFAULT_BLOCK() {
        ItemStack block = DEFAULT_BLOCK_MATERIAL.parse().parseItem();
        ItemMeta meta = block.getItemMeta();
        meta.setDisplayName(DEFAULT_BLOCK_NAME.parse().parseString());
        // Lore is set only when the list has entries, so an empty list leaves the item without
        // lore.
        if (DEFAULT_BLOCK_LORES.parse().parseList().size() > 0) {
            meta.setLore(DEFAULT_BLOCK_LORES.parse().parseList());
        }
        block.setAmount(DEFAULT_BLOCK_AMOUNT.parse().parseInteger());
        block.setItemMeta(meta);
        return block;
    }

    /**
     * Built from the menu.exit settings. InventoryManager puts it in the exit slot, and
     * InventoryEvent closes the menu when that slot number is clicked, without looking at this
     * item.
     */
    public static ItemStack EXIT_ITEM() {
        ItemStack exit = MENU_EXIT_MATERIAL.parse().parseItem();
        ItemMeta meta = exit.getItemMeta();
        meta.setDisplayName(MENU_EXIT_NAME.parse().parseString());
        if (MENU_EXIT_LORES.parse().parseList().size() > 0) {
            meta.setLore(MENU_EXIT_LORES.parse().parseList());
        }
        exit.setAmount(MENU_EXIT_AMOUNT.parse().parseInteger());
        exit.setItemMeta(meta);
        return exit;
    }

    /**
     * Listeners recognise the selector by comparing against this item's meta. Changing its name or
     * lore in the config therefore means selector items handed out earlier no longer match.
     */
    public static ItemStack BLOCK_SELECTOR() {
        ItemStack selector = BLOCK_SELECTOR_MATERIAL.parse().parseItem();
        ItemMeta meta = selector.getItemMeta();
        meta.setDisplayName(BLOCK_SELECTOR_NAME.parse().parseString());
        if (BLOCK_SELECTOR_LORES.parse().parseList().size() > 0) {
            meta.setLore(BLOCK_SELECTOR_LORES.parse().parseList());
        }
        selector.setAmount(BLOCK_SELECTOR_AMOUNT.parse().parseInteger());
        selector.setItemMeta(meta);
        return selector;
    }

}
