// Stand-in for the Minecraft server: a task to hand to the scheduler.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Can be scheduled twice here; Bukkit throws IllegalStateException.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        BukkitTask task = new BukkitTask(this, Bukkit.getServer().tick + Math.max(delay, 1), period);
        Bukkit.getServer().tasks.add(task);
        return task;
    }
}
