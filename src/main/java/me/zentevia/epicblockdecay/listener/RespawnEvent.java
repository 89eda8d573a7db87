/*
 * When respawn-give-items is true, puts the player's stored selection and a new selector item back
 * into their configured slots after respawn.
 */
package me.zentevia.epicblockdecay.listener;

import me.zentevia.epicblockdecay.configuration.ConfigValues;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEvent implements Listener {

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        if (ConfigValues.RESPAWN_GIVE_ITEMS.parse().parseBoolean()) {
            // Uses the selection that JoinEvent or the menu stored for this player.
            player.getInventory().setItem(ConfigValues.DEFAULT_BLOCK_SLOT.parse().parseInteger(), InventoryEvent.players.get(player.getUniqueId()));
            player.getInventory().setItem(ConfigValues.BLOCK_SELECTOR_SLOT.parse().parseInteger(), ConfigValues.BLOCK_SELECTOR());
        }
    }
}
