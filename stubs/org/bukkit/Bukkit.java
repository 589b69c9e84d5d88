// Bukkit API stand-in: the log goes to the console.
package org.bukkit;

import java.util.logging.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
    static Server server;
    private static final Logger LOG = new Logger("Server", null) {
        { setLevel(Level.ALL); }

        // Unlike Bukkit's logger, record parameters and exceptions are never formatted or printed.
        public void log(LogRecord r) { System.out.println("[" + r.getLevel() + "] " + r.getMessage()); }
    };

    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static Logger getLogger() { return LOG; }
}
