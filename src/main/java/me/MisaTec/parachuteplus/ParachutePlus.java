/*
 * Main plugin class: it loads the config into public fields that the listeners read, registers
 * those listeners, serves two commands and adds a crafting recipe. An open parachute is the
 * player's name in playerparachute plus a chicken passenger in playerChicken. activateParachute
 * creates both after a failure roll and schedules expiry, and removeParachute undoes them. Players
 * are keyed by name throughout.
 */
package me.MisaTec.parachuteplus;

import events.PlayerInteract;
import events.PlayerMove;
import events.PlayerToggleFly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class ParachutePlus extends JavaPlugin {


    // Variablen von der Config

    public ItemStack parachute;
    public boolean dobblespace;
    public boolean singleuse;
    public boolean damageParachute;
    private boolean useLeash;
    /**
     * Seconds until an open parachute closes by itself; time() turns every negative value into -1,
     * which disables expiry.
     */
    public int time;
    /**
     * Percent chance that opening fails, compared against a roll of 1 to 100.
     */
    public int failchance;

    /**
     * Factor applied to the vertical velocity on each move while the parachute is open.
     */
    public double fallspeed;
    public double speed;

    public Sound activatesound;
    public Sound disablesound;
    public Sound failsound;


    /**
     * Names of players whose parachute is open; PlayerMove only steers the players listed here.
     */
    public List<String> playerparachute = new ArrayList<String>();
    /**
     * Chicken passenger for each player name, overwritten by put on each opening.
     */
    public HashMap<String, Chicken> playerChicken = new HashMap<String, Chicken>();

    /**
     * Blocks placed by calculateRealParachute for each name, set back to air on that player's next
     * call.
     */
    public HashMap<String, Block[]> playerBlocks = new HashMap<String, Block[]>();


    public void onEnable() {
        PluginManager pm = Bukkit.getPluginManager();
        // Listeners
        pm.registerEvents(new PlayerMove(this), this);
        pm.registerEvents(new PlayerInteract(this), this);
        pm.registerEvents(new PlayerToggleFly(this), this);

        // Config laden
        getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml only when no config file exists yet.
        saveDefaultConfig();

        // Metrics

        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.WARNING, "[Parachute] couldnt load Metrics");
        }

        Bukkit.getLogger().log(Level.INFO, "[Parachute] geting parachute infos from config");
        // The fields are filled before the recipe is built, because ParachuteRecipe uses parachute
        // as its result.
        setupVar();
        // Fallschirm Recipe

        ParachuteRecipe();

        // Updater
        update();

        // With copyDefaults on, saveConfig writes this default into the file when the key is
        // absent; setupVar has already read the key by this point.
        getConfig().addDefault("Parachute.useLeash", false);
        this.saveConfig();


    }

    @Override
    public void onDisable() {

        super.onDisable();
    }

    /**
     * Non-player senders get nothing, and returning true in every case keeps the server from
     * printing the command usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("Parachute")) {
                if (p.hasPermission("Parachute.get")) {
                    p.getInventory().addItem(parachute());
                }
            }
            if (cmd.getName().equalsIgnoreCase("Parachutereload")) {
                if (p.hasPermission("Parachute.reload")) {
                    // A reload re-reads the fields but does not rebuild the recipe added at
                    // enable.
                    reloadConfig();
                    setupVar();
                    p.sendMessage("Parachute Reload complete");
                }
            }
        }
        return true;
    }

    private ItemStack parachute() {
        int id = getConfig().getInt("Parachute.Item.id");
        String name = getConfig().getString("Parachute.Item.name");
        List<String> lore = getConfig().getStringList("Parachute.Item.lore");
        ItemStack parachute = new ItemStack(id);
        ItemMeta meta = parachute.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        parachute.setItemMeta(meta);
        return parachute;
    }

    private int time() {
        int time = getConfig().getInt("Parachute.time");
        // For example, -5 becomes -1, while 0 stays 0 and schedules the close with no delay.
        if (time < 0) {
            time = -1;
        }
        return time;
    }

    private void setupVar() {
        parachute = parachute();
        dobblespace = getConfig().getBoolean("Parachute.dobblespace-to-activate");
        time = time();
        fallspeed = getConfig().getDouble("Parachute.fallspeed");
        speed = getConfig().getDouble("Parachute.speed");

        // Sound.valueOf throws for a name that is not a Sound constant, which stops setupVar
        // before the later fields are set.
        activatesound = Sound.valueOf(getConfig().getString("Parachute.activate_sound"));
        disablesound = Sound.valueOf(getConfig().getString("Parachute.disable_sound"));
        failsound = Sound.valueOf(getConfig().getString("Parachute.fail_sound"));

        failchance = getConfig().getInt("Parachute.failchance");
        singleuse = getConfig().getBoolean("Parachute.singleuse");

        damageParachute = getConfig().getBoolean("Parachute.remove-parachute-on-damage");

        useLeash = getConfig().getBoolean("Parachute.useLeash");
    }

    /**
     * Builds a shaped recipe from three config rows, each needing at least three characters, and
     * maps each grid character except space to the Material named under ingredients.<char>. Any
     * exception, such as a short row or an unknown material, is printed and logged, and no recipe
     * is added.
     */
    @SuppressWarnings("unchecked")
    public void ParachuteRecipe() {
        try {
            List<String> rShape = (List<String>) getConfig().getList("Parachute.Item.recipe.shape");
            ShapedRecipe recipe = new ShapedRecipe(parachute);

            recipe.shape(rShape.get(0), rShape.get(1), rShape.get(2));

            List<String> ichars = new ArrayList<String>();
            for (int i = 0; i <= 2; i++) {
                for (int j = 0; j <= 2; j++) {
                    char chr = rShape.get(i).charAt(j);
                    if (!ichars.contains(chr)) {
                        ichars.add(String.valueOf(chr));
                    }
                }
            }
            for (String ingredient : ichars) {
                // A space marks an empty grid slot and gets no ingredient.
                if ((!ingredient.equals(" ")) && (ingredient != null)) {
                    recipe.setIngredient(ingredient.charAt(0), Material
                            .valueOf(getConfig().getString("Parachute.Item.recipe.ingredients." + ingredient)));
                }
            }
            getServer().addRecipe(recipe);
        } catch (Exception e) {
            e.printStackTrace();
            Bukkit.getLogger().log(Level.CONFIG, "[Parachute] Couldnt load parachute Recipe.");
            Bukkit.getLogger().log(Level.CONFIG, "[Parachute] If you changed recently from 1.1 to 1.2 you might delete the old config.");
        }
    }

    private void update() {
        if (getConfig().getBoolean("Update")) {
            new Updater(this, 88454, getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
        }
    }

    public void activateParachute(Player p){
        // The item is taken before the roll, so a failed opening still uses it up.
        if(singleuse){
            p.getInventory().removeItem(parachute);
        }
        Random rnd = new Random();
        // Rolls 1 to 100. failchance 10 fails on 10 of 100 rolls, 0 never fails, 100 or more always
        // fails.
        int zufall = rnd.nextInt(100) + 1;
        if(zufall <= failchance){
            p.playSound(p.getLocation(), failsound, 2f, 2f);
            return;

        }else {
            p.playSound(p.getLocation(), activatesound, 2f, 2f);
            playerparachute.add(p.getName());
            // The chicken is spawned at the player and mounted on them as a passenger; with
            // useLeash it is also leashed to the player.
            Chicken chick = (Chicken) p.getWorld().spawnCreature(p.getLocation(), CreatureType.CHICKEN);
            p.setPassenger(chick);
            if(useLeash){
                chick.setLeashHolder(p);
            }
            playerChicken.put(p.getName(), chick);
        }

        // time is in seconds and the delay is in ticks, 20 per second: time 5 gives 100 ticks.
        // Expiry closes a still open parachute as landing does.
        if(time >= 0){
            Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                @Override
                public void run() {
                    // Checked so that a parachute already closed by sneaking or landing is not
                    // closed again.
                    if(playerparachute.contains(p.getName())){
                        removeParachute(p);
                    }
                }
            }, time*20);
        }
    }

    /**
     * Removing the name first stops PlayerMove from rewriting velocity; the chicken is then looked
     * up by name and removed from the world.
     */
    public void removeParachute(Player p){
        playerparachute.remove(p.getName());
        p.playSound(p.getLocation(), disablesound, 2f, 2f);
        playerChicken.get(p.getName()).remove();
    }

    /**
     * Turns the look direction into a unit vector and clears the cobwebs that the previous call
     * placed for this player. It then places cobwebs along the vector through the player's
     * location and records them in playerBlocks.
     */
    public void calculateRealParachute(Player p){

        // Direction the player is facing, derived from pitch and yaw

        Location loc = p.getLocation();
        // For example, pitch 0 and yaw 0 give angles of pi/2 and pi, so x = -1, y is about 0 and z
        // is about 0.
        double pitch = (90f - loc.getPitch()) * Math.PI/180;
        double yaw = (loc.getYaw() + 90f + 90f) * Math.PI/180;
        double x = Math.sin(pitch) * Math.cos(yaw);
        double y = Math.sin(pitch) * Math.sin(yaw);
        double z = Math.cos(pitch);
        Vector vec = new Vector(x, y, z);

        if(playerBlocks.containsKey(p.getName())){
            for(Block b : playerBlocks.get(p.getName())){
                b.setType(Material.AIR);
            }
        }

        Block[] blocks = new Block[5];

        World w = p.getWorld();
        System.out.println(vec.toLocation(w));
        // The player's location plus the vector scaled by 1, 2, -1 and -2.
        vec.toLocation(w).add(loc).getBlock().setType(Material.WEB);
        // Scaling by 1 leaves the vector unchanged, so this line hits the same block as the line
        // above, and blocks[0] and blocks[1] name the same block.
        vec.toLocation(w).multiply(1).add(loc).getBlock().setType(Material.WEB);
        vec.toLocation(w).multiply(2).add(loc).getBlock().setType(Material.WEB);
        vec.toLocation(w).multiply(-1).add(loc).getBlock().setType(Material.WEB);
        vec.toLocation(w).multiply(-2).add(loc).getBlock().setType(Material.WEB);

        blocks[0] = w.getBlockAt(vec.toLocation(w).add(loc));
        blocks[1] = w.getBlockAt(vec.toLocation(w).multiply(1).add(loc));
        blocks[2] = w.getBlockAt(vec.toLocation(w).multiply(2).add(loc));
        blocks[3] = w.getBlockAt(vec.toLocation(w).multiply(-1).add(loc));
        blocks[4] = w.getBlockAt(vec.toLocation(w).multiply(-2).add(loc));

        playerBlocks.put(p.getName(), blocks);

    }





}
