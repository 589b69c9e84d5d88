// Bukkit API stand-in: runs each task when the server's ticks reach it.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long now;

    /**
     * Scheduling the same Runnable again replaces its pending run, whereas Bukkit queues a second
     * task.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, now + delay); }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (Runnable task : new ArrayList<>(tasks.keySet())) {
                if (tasks.get(task) <= now) {
                    tasks.remove(task);
                    task.run();
                }
            }
        }
    }
}
