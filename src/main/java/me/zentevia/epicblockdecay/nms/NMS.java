/*
 * Runs a repeating scheduler task that raises the crack level of tracked blocks, shows it to every
 * online player with break-animation packets, and sets a block to air once its level reaches 10.
 * The task shares state through static collections in BlockEvent: Blocks maps a block to its
 * level, Randomize gives the per-block animation id, and BlockLocation holds the locations still
 * decaying. The constructor starts the task at once, and stop cancels it.
 */
package me.zentevia.epicblockdecay.nms;

import java.util.ArrayList;

import me.zentevia.epicblockdecay.EpicBlockDecay;
import me.zentevia.epicblockdecay.configuration.ConfigValues;
import me.zentevia.epicblockdecay.listener.BlockEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class NMS {
	
	private final Plugin instance;
	private BukkitTask task;
	
	public NMS(Plugin inst) {
		this.instance = inst;
		run();
	}
	
	private void run() {
		// Runs on the main thread every DELAY ticks, starting with no wait; DELAY is read once,
		// when the timer is scheduled.
		task = new BukkitRunnable() {
			@Override
			public void run() {
				if (BlockEvent.Blocks.size() == 0) 
					return;
				
				// Loops over a copy of the keys because the loop body removes entries from Blocks.
				for (Block block : new ArrayList<>(BlockEvent.Blocks.keySet())) {
					if (BlockEvent.BlockLocation.contains(block.getLocation())) {
						// With a step of 3, a level starting at 0 goes 3, 6, 9, 12, so the block
						// is removed on the fourth run.
						BlockEvent.Blocks.put(block, BlockEvent.Blocks.get(block) + ConfigValues.ANIMATION_BREAK_BLOCK_PER_DELAY.parse().parseInteger());
						for (Player p : Bukkit.getOnlinePlayers()) {
							// The hashCode of the block's Randomize entry is the animation id, and
							// the clearing packet below must reuse it to hit the same animation.
							Object packet = EpicBlockDecay.packetReader.PacketPlayOutBlockBreakAnimation(BlockEvent.Randomize.get(block).hashCode(), block, BlockEvent.Blocks.get(block));
							EpicBlockDecay.packetReader.sendPacket(packet, p);
						}	
					}
					// This check also covers blocks whose location is no longer in BlockLocation,
					// because their stored level can still be 10 or more.
					if (BlockEvent.Blocks.get(block) >= 10) {
						// a level of -1 clears the crack animation
						for (Player p : Bukkit.getOnlinePlayers()) {
							Object packet = EpicBlockDecay.packetReader.PacketPlayOutBlockBreakAnimation(BlockEvent.Randomize.get(block).hashCode(), block, -1);
							EpicBlockDecay.packetReader.sendPacket(packet, p);
						}
						block.setType(Material.AIR);
						// A decayed block is untracked the way a broken one is.
						BlockEvent.Blocks.remove(block);
						BlockEvent.Randomize.remove(block);
						BlockEvent.BlockLocation.remove(block.getLocation());
					}
					
				}
			}
		}.runTaskTimer(instance, 0, ConfigValues.DELAY.parse().parseInteger()); 
	}
	public void stop() {
		task.cancel();
	}
}
