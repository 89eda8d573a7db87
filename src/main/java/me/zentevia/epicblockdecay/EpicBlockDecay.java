/*
 * Starts the plugin on enable. It stores the singleton, finds the server's packet package for
 * PacketReader, writes the default config, builds the NMS helper, registers the four listeners and
 * the command, and then fills the block selector menu. The instance must be set and the config
 * saved before listeners and InventoryManager load, because their static fields read the config
 * through getInstance(). On disable, every block still tracked in BlockEvent.Blocks is turned into
 * air.
 */
package me.zentevia.epicblockdecay;

import me.zentevia.epicblockdecay.command.CommandManager;
import me.zentevia.epicblockdecay.inventory.InventoryManager;
import me.zentevia.epicblockdecay.listener.BlockEvent;
import me.zentevia.epicblockdecay.listener.InventoryEvent;
import me.zentevia.epicblockdecay.listener.JoinEvent;
import me.zentevia.epicblockdecay.listener.RespawnEvent;
import me.zentevia.epicblockdecay.nms.NMS;
import me.zentevia.epicblockdecay.nms.PacketReader;
import me.zentevia.epicblockdecay.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public final class EpicBlockDecay extends JavaPlugin {

    private static EpicBlockDecay instance;
    public static NMS nms;
    public static PacketReader packetReader;

    /**
     * Worked out when the plugin object is built, from the versioned CraftBukkit package name. For
     * a package ending in "v1_16_R3", splitting on "_" gives "16", so the enable message reads
     * "1.16MC".
     */
    private final int ServerMinecraftVersion = Integer.parseInt(getServer().getClass().getPackage().getName().split("_")[1]);

    @Override
    public void onEnable() {
        Long start = System.currentTimeMillis();
        instance = this;
        packetReader = new PacketReader(NMSPackage());
        saveDefaultConfig();
        nms = new NMS(getInstance());

        registers();
        // Touching InventoryManager here loads the class, which creates its inventory with the
        // configured size and title. The call then clears the inventory and fills it from the
        // config.
        InventoryManager.block_selector = InventoryManager.getBlock_selector();


        Long end = System.currentTimeMillis();

        getServer().getConsoleSender().sendMessage(Utils.colorize("[EpicBlockDecay] &aplugin has enable version &b1." +  ServerMinecraftVersion + "MC &e(" + (end - start) + "ms)."));
    }

    private void registers() {
        getServer().getPluginManager().registerEvents(new JoinEvent(), this);
        getServer().getPluginManager().registerEvents(new BlockEvent(), this);
        getServer().getPluginManager().registerEvents(new RespawnEvent(), this);
        getServer().getPluginManager().registerEvents(new InventoryEvent(), this);
        getCommand("EpicBlockDecay").setExecutor(new CommandManager());
        getCommand("EpicBlockDecay").setTabCompleter(new CommandManager());
    }

    @Override
    public void onDisable() {
        if (BlockEvent.Blocks.isEmpty()) return;
        BlockEvent.Blocks.keySet().forEach(loc -> {
            loc.setType(Material.AIR);
        });
    }

    public static EpicBlockDecay getInstance() {
        return instance;
    }

    public String NMSPackage() {
        try {
            // Index 3 of the CraftBukkit package name is its version segment, so the first lookup
            // uses the versioned server package. If that fails, the unversioned protocol package
            // is tried, and the literal string "null" is returned when neither exists.
            Class<?> packetClass = Class.forName("net.minecraft.server" + "." + Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3] + ".PacketPlayOutBlockBreakAnimation");
            return packetClass.getPackage().getName();
        } catch (ClassNotFoundException notMinecraftServer) {
            try {
                Class<?> packetClass = Class.forName("net.minecraft.network.protocol.game.PacketPlayOutBlockBreakAnimation");
                return packetClass.getPackage().getName();
            } catch (ClassNotFoundException e) {
                return "null";
            }
        }
    }
}
