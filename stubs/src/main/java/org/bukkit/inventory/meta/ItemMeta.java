// Stand-in for the Minecraft server: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta {
    String name;
    List<String> lore;

    public String getDisplayName() {
        return name;
    }

    public void setDisplayName(String name) {
        this.name = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.name = name;
        copy.setLore(lore);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        // Compares name and lore only, since this stub keeps no enchantments or other meta data.
        return o instanceof ItemMeta && Objects.equals(name, ((ItemMeta) o).name) && Objects.equals(lore, ((ItemMeta) o).lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, lore);
    }

    @Override
    public String toString() {
        return "\"" + name + "\"" + (lore == null ? "" : " " + lore);
    }
}
