// Replacement for the update site's download client.
package me.MisaTec.parachuteplus;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
    public enum UpdateType { NO_VERSION_CHECK }

    public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
        String api = String.format(System.getProperty("updater.api", "https://api.curseforge.com/servermods/files?projectIds=%d"), id);
        try (Reader list = new InputStreamReader(new URL(api).openStream())) {
            Map<?, ?>[] files = new Gson().fromJson(list, Map[].class);
            Path to = Files.createDirectories(plugin.getServer().getUpdateFolderFile().toPath()).resolve(file.getName());
            try (InputStream in = new URL((String) files[files.length - 1].get("downloadUrl")).openStream()) {
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
            log(announce, "Downloaded to " + to);
        } catch (Exception e) {
            log(true, "Update failed: " + e);
        }
    }

    private static void log(boolean announce, String message) {
        if (announce) {
            Bukkit.getLogger().info("[Updater] " + message);
        }
    }
}
