/*
 * Checks the plug-in end to end. Each test first calls start, which builds a new server whose
 * output goes into the shared buffer. The test then feeds action lines through run and asserts on
 * the printed text, on inventory slots through slot and on world blocks through block. Config
 * edits go through editConfig and take effect once a reload command is run.
 */
package me.zentevia.epicblockdecay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a temporary folder, loads the plug-in from target/classes as the
 * start loads its jar (each load with fresh static state), and acts as players through it.
 */
class EpicBlockDecayTest {

    /**
     * JUnit gives each test a new empty directory, so no config survives between tests.
     */
    @TempDir
    File folder;
    CraftServer server;
    /**
     * One buffer serves the whole test; run reads only the bytes appended after its own starting
     * offset.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * The PlaceholderAPI entry must exist before load, because load enables the plug-in at once.
     * The returned text covers only the given lines and leaves out the enable output.
     */
    String start(boolean placeholderApi, String... lines) throws Exception {
        server = new CraftServer(folder);
        // UTF-8 with auto-flush, so § colour codes decode back intact and each println is in the
        // buffer before run slices it.
        server.out = new PrintStream(out, true, "UTF-8");
        if (placeholderApi) {
            server.getPluginManager().plugins.put("PlaceholderAPI", new Plugin() {
            });
        }
        server.load(new File("target/classes"));
        return run(lines);
    }

    /** Carries out the lines and answers what they printed. */
    String run(String... lines) throws Exception {
        // Example: with 40 bytes already captured and 25 printed by these lines, the result is
        // bytes 40 to 64.
        int from = out.size();
        for (String line : lines) {
            server.run(line);
        }
        return new String(out.toByteArray(), from, out.size() - from, "UTF-8");
    }

    /** Replaces text in the data folder's config.yml, writing the default one first. */
    void editConfig(String from, String to) throws Exception {
        Path config = folder.toPath().resolve("plugins/EpicBlockDecay/config.yml");
        // The plug-in saves this file on enable, so the copy only matters for a call made before
        // start.
        if (!Files.exists(config)) {
            Files.createDirectories(config.getParent());
            Files.copy(new File("target/classes/config.yml").toPath(), config);
        }
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Fails, with the searched text as the message, when the default config no longer contains
        // it, instead of leaving the file unchanged.
        assertTrue(text.contains(from), from);
        Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    String slot(String player, int slot) {
        // String.valueOf turns an empty slot into "null", which the respawn test compares against.
        return String.valueOf(server.players.get(player).inventory.getItem(slot));
    }

    Material block(int x, int y, int z) {
        return server.world.getOrDefault(new Location(x, y, z), Material.AIR);
    }

    @Test
    void enableSavesConfigRegistersCommandStartsTaskAndAnnounces() throws Exception {
        start(false);
        // The enable output is missing from start's return value, so the whole buffer is searched.
        assertTrue(out.toString("UTF-8").contains("plugin has enable version 1.8MC ("));
        assertTrue(new File(folder, "plugins/EpicBlockDecay/config.yml").isFile());
        assertTrue(server.commands.containsKey("epicblockdecay"));
        assertEquals(1, server.tasks.size());
    }

    @Test
    void joinGivesDefaultItemsAndReturningPlayerGetsStoredChoice() throws Exception {
        start(false, "join P");
        assertEquals("SANDSTONE x64 \"§eDecay block\" [§7Cracks and vanishes after you place it.]", slot("P", 0));
        assertEquals("COMPASS x1 \"§bBlock selector\" [§7Use it to pick your decay block.]", slot("P", 8));
        run("perm P epicblockdecay.blocks", "hold P 8", "use P", "click P 15", "quit P");
        // join reuses the same Player object and its inventory, so the inventory is emptied to
        // prove the items are handed out again from the stored choice.
        server.players.get("P").inventory.clear();
        run("join P");
        assertTrue(slot("P", 0).startsWith("OBSIDIAN x64 \"§5Obsidian\""), slot("P", 0));
        assertTrue(slot("P", 8).startsWith("COMPASS"));
    }

    @Test
    void selectorOpensTheMenuAndIsCancelled() throws Exception {
        String shown = start(false, "join P", "hold P 8", "use P");
        assertTrue(shown.contains("P opens menu \"§8Pick your decay block\" (27 slots)\n"
                + "  slot 11: SANDSTONE x1 \"§eSandstone\"\n  slot 13: BRICK x1 \"§cBricks\"\n"
                + "  slot 15: OBSIDIAN x1 \"§5Obsidian\"\n  slot 26: BARRIER x1 \"§cClose\"\ncancelled\n"), shown);
    }

    @Test
    void menuClickNeedsPermissionForTheBlock() throws Exception {
        String refused = start(false, "join P", "hold P 8", "use P", "click P 13");
        assertTrue(refused.endsWith("P gets message: §cYou do not have permission.\nP closes the menu\ncancelled\n"), refused);
        assertTrue(slot("P", 0).startsWith("SANDSTONE"));

        run("perm P epicblockdecay.block.BRICK", "use P", "click P 13");
        assertEquals("BRICK x64 \"§cBricks\" [§7Cracks and vanishes after you place it.]", slot("P", 0));
        assertNull(server.players.get("P").open);
        server.players.get("P").inventory.setItem(15, new ItemStack(Material.STONE, 1, (short) 0));
        run("use P");
        // Slot 33 lies outside the 27-slot menu; the click is only cancelled, with no message and
        // no closing.
        assertEquals("cancelled\n", run("click P 33"));
        assertTrue(run("use P", "click P 26").endsWith("P closes the menu\ncancelled\n"));
        assertTrue(run("hold P 0", "place P 1 1 1", "tick 20").contains("P gets packet: crack level 2 at 1 1 1"));
    }

    @Test
    void decayBlockAndSelectorCannotBeMovedOrDropped() throws Exception {
        start(false, "join P", "give P STONE 5");
        assertEquals("cancelled\n", run("click P 0"));
        assertEquals("cancelled\n", run("click P 8"));
        assertEquals("cancelled\n", run("hold P 0", "drop P"));
        assertEquals("cancelled\n", run("hold P 8", "drop P"));
        assertTrue(slot("P", 0).startsWith("SANDSTONE") && slot("P", 8).startsWith("COMPASS"));
        // Slot 1 holds the given STONE, which stays movable.
        assertEquals("P picks up STONE x5\n", run("click P 1"));
    }

    @Test
    void placingTheDecayBlockTracksItAndRefillsTheSlot() throws Exception {
        start(false, "join P", "give P STONE 1", "place P 1 1 1");
        assertEquals(Material.SANDSTONE, block(1, 1, 1));
        assertTrue(slot("P", 0).startsWith("SANDSTONE x64"));
        // Placing the last STONE empties slot 1; that block is not tracked, since the tick shows a
        // crack only at 1 1 1.
        run("hold P 1", "place P 2 2 2");
        assertEquals("P gets packet: crack level 2 at 1 1 1\n", run("tick 20"));
        assertNull(server.players.get("P").inventory.getItem(1));
    }

    @Test
    void decayedBlockTurnsToAirAndIsNoLongerTracked() throws Exception {
        start(false, "join P", "join Q", "place P 1 1 1");
        String decay = run("tick 100");
        // split leaves one more part than there are matches, so both P and Q got the final crack.
        assertEquals(2, decay.split("crack level 8 at 1 1 1").length - 1);
        assertTrue(decay.endsWith("Q gets packet: crack level -1 (cleared) at 1 1 1\nblock 1 1 1 is now AIR\n"), decay);
        assertEquals("", run("tick 100"));
        // Plain STONE placed at the decayed spot survives 100 ticks, so that position is no longer
        // tracked.
        run("give P STONE 1", "hold P 1", "place P 1 1 1", "tick 100");
        assertEquals(Material.STONE, block(1, 1, 1));
    }

    @Test
    void breakingATrackedBlockUntracksItAndClearsItsCrack() throws Exception {
        start(false, "join P", "place P 1 1 1", "tick 20");
        // The clearing packet comes before the AIR line because the break event runs before the
        // server sets the block.
        assertEquals("P gets packet: crack level -1 (cleared) at 1 1 1\nblock 1 1 1 is now AIR\n", run("break P 1 1 1"));
        assertEquals("", run("tick 100"));
    }

    @Test
    void respawnGivesItemsBackOnlyWhenConfigured() throws Exception {
        start(false, "join P", "respawn P");
        assertTrue(slot("P", 0).startsWith("SANDSTONE") && slot("P", 8).startsWith("COMPASS"));
        editConfig("respawn-give-items: true", "respawn-give-items: false");
        // The server clears the inventory on respawn by itself, so with the option off both slots
        // stay empty.
        run("cmd console epicblockdecay reload", "respawn P");
        assertEquals("null", slot("P", 0));
        assertEquals("null", slot("P", 8));
    }

    @Test
    void reloadFollowsTheEditedConfig() throws Exception {
        start(false, "join P", "perm P epicblockdecay.blocks", "perm P epicblockdecay.reload");
        editConfig("delay: 20", "delay: 10");
        // Inserts an entry keyed 17, indented under the section that ends just before messages:;
        // the menu check below shows that this section holds the menu entries.
        editConfig("\nmessages:", "    17:\n      material: GLASS\n      name: '&fGlass'\n      amount: 1\n\nmessages:");
        assertEquals("P gets message: §aConfig reloaded, %player_name%.\n", run("cmd P epicblockdecay reload"));
        assertTrue(run("hold P 8", "use P").contains("  slot 17: GLASS x1 \"§fGlass\"\n"));
        run("click P 17", "hold P 0", "place P 1 1 1");
        assertEquals(Material.GLASS, block(1, 1, 1));
        assertEquals("P gets packet: crack level 2 at 1 1 1\n", run("tick 10"));
    }

    @Test
    void commandRefusesWithoutPermissionAndShowsUsage() throws Exception {
        assertEquals("P gets message: §cYou do not have permission.\n", start(false, "join P", "cmd P epicblockdecay reload"));
        // Without an argument onCommand returns false, so the usage from plugin.yml is sent; the
        // console strips colour codes.
        assertEquals("console gets message: /epicblockdecay reload\n", run("cmd console epicblockdecay"));
        assertEquals("console gets message: Config reloaded, %player_name%.\n", run("cmd console epicblockdecay reload"));
    }

    @Test
    void tabCompletesReload() throws Exception {
        assertEquals("P completions: [reload]\n", start(false, "join P", "tab P epicblockdecay re"));
        assertEquals("P completions: []\n", run("tab P epicblockdecay x"));
    }

    @Test
    void placeholdersAreFilledOnlyWithPlaceholderApi() throws Exception {
        String filled = start(true, "join P", "perm P epicblockdecay.reload", "cmd P epicblockdecay reload");
        assertEquals("P gets message: §aConfig reloaded, P.\n", filled);
    }

    @Test
    void disableTurnsTrackedBlocksToAir() throws Exception {
        start(false, "join P", "place P 1 1 1", "place P 2 2 2");
        server.stop();
        assertEquals(Material.AIR, block(1, 1, 1));
        assertEquals(Material.AIR, block(2, 2, 2));
    }
}
