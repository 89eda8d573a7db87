/*
 * Puts the selected block and the selector item into each joining player's configured slots. A
 * player with no entry in InventoryEvent.players gets a new default block stored as their
 * selection. A player already known gets back the stack stored earlier.
 */
package me.zentevia.epicblockdecay.listener;

import me.zentevia.epicblockdecay.configuration.ConfigValues;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (!InventoryEvent.players.containsKey(player.getUniqueId())) {
            // The stored stack and the one given to the player come from separate calls, so they
            // are distinct stacks with equal meta.
            InventoryEvent.players.put(player.getUniqueId(), ConfigValues.DEFAULT_BLOCK());
            player.getInventory().setItem(ConfigValues.DEFAULT_BLOCK_SLOT.parse().parseInteger(), ConfigValues.DEFAULT_BLOCK());
            player.getInventory().setItem(ConfigValues.BLOCK_SELECTOR_SLOT.parse().parseInteger(), ConfigValues.BLOCK_SELECTOR());
        } else {
            player.getInventory().setItem(ConfigValues.DEFAULT_BLOCK_SLOT.parse().parseInteger(), InventoryEvent.players.get(player.getUniqueId()));
            player.getInventory().setItem(ConfigValues.BLOCK_SELECTOR_SLOT.parse().parseInteger(), ConfigValues.BLOCK_SELECTOR());
        }
    }
}
