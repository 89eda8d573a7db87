/*
 * Tracks blocks placed from a player's selected block item and clears their crack animation when
 * they are broken. Three static collections share the same blocks: Blocks maps each block to an
 * integer that starts at 0, Randomize gives it a random UUID for the animation id, and
 * BlockLocation lists its location for lookup by position.
 */
package me.zentevia.epicblockdecay.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.zentevia.epicblockdecay.EpicBlockDecay;
import me.zentevia.epicblockdecay.configuration.ConfigValues;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvent implements Listener {

    public static HashMap<Block, Integer> Blocks = new HashMap<>();
    public static HashMap<Block, UUID> Randomize = new HashMap<>();
    public static List<Location> BlockLocation = new ArrayList<>();

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Player player = e.getPlayer();
        if (player.getItemInHand().getItemMeta() == null) return;
        if (player.getItemInHand().getItemMeta().getDisplayName() == null) return;
        // Only a placed stack whose meta equals the player's stored selection counts. The stored
        // stack is then put back into the default slot, which restores the item used up by
        // placing.
        if (player.getItemInHand().getItemMeta().equals(InventoryEvent.players.get(player.getUniqueId()).getItemMeta())) {
            Blocks.put(e.getBlock(), 0);
            Randomize.put(e.getBlock(), UUID.randomUUID());
            BlockLocation.add(e.getBlock().getLocation());
            player.getInventory().setItem(ConfigValues.DEFAULT_BLOCK_SLOT.parse().parseInteger() ,InventoryEvent.players.get(player.getUniqueId()));
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (BlockLocation.contains(e.getBlock().getLocation())) {
            Block block = e.getBlock();
            Blocks.remove(e.getBlock());
            for (Player player : Bukkit.getOnlinePlayers()) {
                // The UUID's hash serves as the animation id, and stage -1 removes the crack
                // overlay. The id must be read here, before Randomize drops the entry below.
                Object packet = EpicBlockDecay.packetReader.PacketPlayOutBlockBreakAnimation(Randomize.get(block).hashCode(), block, -1);
                EpicBlockDecay.packetReader.sendPacket(packet, player);
            }
            Randomize.remove(e.getBlock());
            BlockLocation.remove(e.getBlock().getLocation());
        }
    }
}
