// Part of the stand-in for the Bukkit server (stubs/): runs the due tasks each tick; a delay
// of 0 runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<long[]> times = new ArrayList<>();
    private long tick;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        schedule(task, delay, 0);
        return tasks.size();
    }

    void schedule(Runnable task, long delay, long period) {
        tasks.add(task);
        times.add(new long[] {tick + Math.max(delay, 1), period});
    }

    private static boolean cancelled(Runnable task) {
        return task instanceof BukkitRunnable && ((BukkitRunnable) task).cancelled;
    }

    /** Host side: one tick passes. A task that throws is reported and dropped. */
    public void tick() {
        tick++;
        for (int i = 0; i < tasks.size(); i++) {
            Runnable task = tasks.get(i);
            long[] time = times.get(i);
            if (time[0] > tick && !cancelled(task)) continue;
            if (!cancelled(task)) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().report(e);
                    time[1] = 0;
                }
            }
            if (time[1] > 0 && !cancelled(task)) {
                time[0] += time[1];
            } else {
                tasks.remove(i);
                times.remove(i--);
            }
        }
    }
}
