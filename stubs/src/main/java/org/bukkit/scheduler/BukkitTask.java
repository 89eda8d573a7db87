// Stand-in for the Minecraft server: a task the scheduler runs every period ticks until cancelled.
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable runnable;
    final long period;
    long next;
    boolean cancelled;

    public BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    /** Runs the task when it is due at this tick. */
    public void tick(long tick) {
        if (!cancelled && tick >= next) {
            // Negative periods repeat here; Bukkit runs the task once.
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
