// Bukkit server stand-in: loads the plug-in of plugin.yml and reads the console.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private final World world = new World();
    private final File dir;
    private final JavaPlugin plugin;

    public Server(File dir) throws ReflectiveOperationException {
        this.dir = dir;
        // Overwrites any earlier server, so each test can build a new one; Bukkit's setServer
        // refuses a second server.
        Bukkit.server = this;
        String main = new YamlConfiguration("", Server.class.getResourceAsStream("/plugin.yml")).getString("main");
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("target/server"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.plugin.onDisable();
    }

    public void run(String line) {
        String[] w = line.split("\\s+");
        Player p = players.get(w[0]);
        if (w[0].equals("join")) {
            players.put(w[1], new Player(w[1], world));
        } else if (w[0].equals("tick")) {
            scheduler.tick(Integer.parseInt(w[1]));
        } else if (w[1].startsWith("/") && plugin.getDescription().get("commands." + w[1].substring(1).toLowerCase()) != null) {
            plugin.onCommand(p, new Command(w[1].substring(1)), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
        } else {
            p.act(w);
        }
    }

    /**
     * Only prints the recipe, while Bukkit's addRecipe registers it for crafting.
     */
    public void addRecipe(ShapedRecipe recipe) { System.out.println("Recipe: " + recipe); }
    public File getUpdateFolderFile() { return new File(dir, "plugins/update"); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
}
