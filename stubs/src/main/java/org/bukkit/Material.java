// Stand-in for the Minecraft server: the 1.8 materials this stand-in knows.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, COBBLESTONE, WOOD, SAND, GRAVEL, LOG, GLASS, SANDSTONE, WOOL, GOLD_BLOCK,
    IRON_BLOCK, BRICK, TNT, BOOKSHELF, OBSIDIAN, DIAMOND_BLOCK, ICE, SNOW_BLOCK, CLAY, NETHERRACK,
    GLOWSTONE, STAINED_CLAY, EMERALD_BLOCK, QUARTZ_BLOCK, PRISMARINE, BARRIER, COMPASS, NETHER_STAR;

    public static Material getMaterial(String name) {
        try {
            // A null name throws here; Bukkit gives null.
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
