// Replacement for the usage-statistics client: reports to the server log.
package me.MisaTec.parachuteplus;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    private final JavaPlugin plugin;

    public Metrics(JavaPlugin plugin) { this.plugin = plugin; }

    public void start() {
        Bukkit.getLogger().info("[Metrics] " + plugin.getName() + " " + plugin.getDescription().getString("version") + ", players online: "
                + plugin.getServer().getOnlinePlayers().size());
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this::start, 12000);
    }
}
