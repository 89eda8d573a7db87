// Stand-in for the Minecraft server: a task the scheduler runs every period ticks until cancelled.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    public final Plugin plugin;
    final Runnable runnable;
    final long period;
    long next;
    boolean cancelled;

    public BukkitTask(Plugin plugin, Runnable runnable, long next, long period) {
        this.plugin = plugin;
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    /** Runs the task when it is due at this tick. */
    public void tick(long tick) {
        if (!cancelled && tick >= next) {
            next = tick + period;
            runnable.run();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
