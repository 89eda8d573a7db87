// Stand-in for the Minecraft server (CraftBukkit 1.8.8): one world, its players, the plug-in and its commands,
// a tick scheduler, and a console that reads one player or admin action a line (see README).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftServer {
    public PrintStream out = System.out;
    public final File folder;
    public final List<Player> online = new ArrayList<>();
    public final Map<String, Player> players = new HashMap<>();
    public final Map<Location, Material> world = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<BukkitTask> tasks = new ArrayList<>();
    public long tick;
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = new CommandSender("console") {
        @Override
        public boolean hasPermission(String node) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            super.sendMessage(message.replaceAll("\u00A7.", ""));
        }
    };
    JavaPlugin plugin;

    public CraftServer(File folder) {
        this.folder = folder;
        // Each new server replaces the static one, whereas Bukkit refuses to set its server a
        // second time.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Loads a plug-in from its jar (or classes folder) by its plugin.yml, and enables it. */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            // The plug-in's own classes come from its jar even when the class path holds them too,
            // so each load starts with fresh static state.
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        FileConfiguration description = new FileConfiguration();
        try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
            description.load(reader);
        }
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String name : section == null ? new ArrayList<String>() : section.getKeys(false)) {
            // Only each command's name and usage are read; the aliases and permission in
            // plugin.yml are ignored, unlike Bukkit, which registers both.
            commands.put(name.toLowerCase(), new Command(section.getString(name + ".usage")));
        }
        plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).newInstance();
        plugin.init(new File(folder, "plugins/" + description.getString("name")), loader);
        pluginManager.plugins.put(description.getString("name"), plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Disables the plug-in and cancels its tasks. */
    public void stop() {
        plugin.onDisable();
        tasks.forEach(BukkitTask::cancel);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            new ArrayList<>(tasks).forEach(task -> task.tick(tick));
            tasks.removeIf(BukkitTask::isCancelled);
        }
    }

    /** Fires the event and tells whether a listener cancelled it. */
    boolean cancelled(Event event) {
        if (pluginManager.callEvent(event).isCancelled()) {
            out.println("cancelled");
            return true;
        }
        return false;
    }

    static Block block(String[] words, int first) {
        return new Block(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    /** Carries out one action, as the README lists them. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        ItemStack hand = player == null ? null : player.inventory.getItem(player.held);
        switch (words[0]) {
            case "join":
                player = players.computeIfAbsent(words[1], Player::new);
                if (!online.contains(player)) {
                    online.add(player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                break;
            case "quit":
                // Unlike Bukkit, no PlayerQuitEvent is fired here.
                online.remove(player);
                player.open = null;
                break;
            case "perm":
                player.permissions.add(words[2]);
                break;
            case "give":
                player.inventory.setItem(player.inventory.firstEmpty(), new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]), (short) 0));
                break;
            case "hold":
                player.held = Integer.parseInt(words[2]);
                break;
            case "use":
                cancelled(new PlayerInteractEvent(player, hand));
                break;
            case "click":
                InventoryClickEvent click = new InventoryClickEvent(player, player.open != null ? player.open : player.inventory, Integer.parseInt(words[2]));
                if (!cancelled(click) && click.getCurrentItem() != null) {
                    out.println(player.getName() + " picks up " + click.getCurrentItem());
                    click.clicked.setItem(click.getSlot(), null);
                }
                break;
            case "drop":
                if (hand != null && !cancelled(new PlayerDropItemEvent(player, new Item(hand.clone())))) {
                    out.println(player.getName() + " drops " + hand);
                    player.inventory.setItem(player.held, null);
                }
                break;
            case "respawn":
                player.inventory.clear();
                pluginManager.callEvent(new PlayerRespawnEvent(player));
                break;
            case "place":
                if (hand != null) {
                    Block block = block(words, 2);
                    Material before = block.getType();
                    hand.setAmount(hand.getAmount() - 1);
                    block.setType(hand.getType());
                    if (cancelled(new BlockPlaceEvent(block, player))) {
                        block.setType(before);
                        hand.setAmount(hand.getAmount() + 1);
                    } else if (hand.getAmount() == 0 && player.inventory.getItem(player.held) == hand) {
                        player.inventory.setItem(player.held, null);
                    }
                }
                break;
            case "break":
                Block broken = block(words, 2);
                if (!cancelled(new BlockBreakEvent(broken, player))) {
                    broken.setType(Material.AIR);
                }
                break;
            case "block":
                Block asked = block(words, 1);
                out.println("block " + asked.getLocation() + " is " + asked.getType());
                break;
            case "tick":
                tick(Integer.parseInt(words[1]));
                break;
            case "inv":
                player.inventory.print();
                break;
            case "cmd":
            case "tab":
                CommandSender sender = words[1].equals("console") ? console : player;
                String[] typed = line.split(" +", 3)[2].replaceFirst("^/", "").split(" ", -1);
                Command command = commands.get(typed[0].toLowerCase());
                String[] args = Arrays.copyOfRange(typed, 1, typed.length);
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else if (words[0].equals("cmd")) {
                    command.execute(sender, typed[0], args);
                } else {
                    out.println(sender.getName() + " completions: " + command.tabComplete(sender, typed[0], args));
                }
                break;
            default:
                out.println("unknown action: " + line);
        }
    }

    /** The start: java -jar server.jar [--placeholderapi] plugin.jar, then one action a line until stop. */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        if (args[0].equals("--placeholderapi")) {
            server.pluginManager.plugins.put("PlaceholderAPI", new Plugin() {
            });
        }
        server.load(new File(args[args.length - 1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) {
                server.out.println("> " + line);
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    server.out.println("error: " + e);
                }
            }
        }
        server.stop();
    }
}
