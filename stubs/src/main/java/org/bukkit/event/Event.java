// Stand-in for the Minecraft server: an event handed to the listeners; the server applies it unless cancelled.
package org.bukkit.event;

/**
 * Any event can be cancelled here; in Bukkit only Cancellable ones can.
 */
public class Event {
    boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
