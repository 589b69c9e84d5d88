// Bukkit API stand-in: a plug-in with its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.Callable;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
    private final YamlConfiguration description = new YamlConfiguration("", getResource("plugin.yml"));
    private final Path folder = getServer().getUpdateFolderFile().toPath().resolveSibling(getName());
    private YamlConfiguration config;

    {
        reloadConfig();
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

    public Server getServer() { return Bukkit.getServer(); }
    public YamlConfiguration getDescription() { return description; }
    public String getName() { return description.getString("name"); }
    public File getFile() { return folder.resolveSibling(getName() + ".jar").toFile(); }
    public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }

    public YamlConfiguration getConfig() { return config; }

    public void reloadConfig() { config = new YamlConfiguration(io(() -> Files.exists(file()) ? Files.readString(file()) : ""), getResource("config.yml")); }
    public void saveDefaultConfig() { io(() -> Files.exists(file()) ? null : Files.copy(getResource("config.yml"), file())); }
    /**
     * A failed save throws here, while Bukkit logs the error and continues.
     */
    public void saveConfig() { io(() -> Files.writeString(file(), getConfig().saveToString())); }

    private Path file() throws IOException { return Files.createDirectories(folder).resolve("config.yml"); }

    private static <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
