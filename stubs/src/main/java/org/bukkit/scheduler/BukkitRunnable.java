// Part of the stand-in for the Bukkit server (stubs/): a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        plugin.getServer().getScheduler().schedule(this, delay, period);
    }
}
