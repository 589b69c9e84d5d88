// Bukkit API stand-in: a player, driven by the console.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
    private final String name;
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private double[] at = {0, 64, 0, 0, 0}; // x, y, z, yaw, pitch
    private float fallDistance;
    private Vector velocity = new Vector(0, 0, 0);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op, sneaking, allowFlight;
    private Chicken passenger;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() { return name; }
    public World getWorld() { return world; }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return new Location(world, at[0], at[1], at[2], (float) at[3], (float) at[4]); }
    /**
     * Grants every permission exactly when the player is op; Bukkit checks the named permission,
     * which ops do not always hold.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println(name + " is told: " + message); }
    /**
     * Only prints the sound, ignoring place, volume and pitch, unlike Bukkit, which plays it.
     */
    public void playSound(Location at, Sound sound, float volume, float tone) { System.out.println(name + " hears " + sound); }
    public void setPassenger(Chicken passenger) { this.passenger = passenger; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public void setFallDistance(float distance) { fallDistance = distance; }
    public boolean isSneaking() { return sneaking; }
    public GameMode getGameMode() { return gameMode; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean allow) { allowFlight = allow; }

    public void act(String[] w) {
        switch (w[1]) {
            case "op" -> op = true;
            case "mode" -> gameMode = GameMode.valueOf(w[2]);
            case "move" -> {
                double[] to = at.clone();
                for (int i = 2; i < w.length; i++) {
                    to[i - 2] = Double.parseDouble(w[i]);
                }
                velocity = new Vector(to[0] - at[0], to[1] - at[1], to[2] - at[2]);
                // Fall distance only grows with downward moves and never resets on landing,
                // whereas the game clears it when the player touches the ground.
                fallDistance += Math.max(0, at[1] - to[1]);
                at = to;
                call(new PlayerMoveEvent(this));
            }
            case "sneak" -> {
                sneaking = !sneaking;
                call(new PlayerMoveEvent(this));
            }
            case "space" -> {
                if (allowFlight) {
                    call(new PlayerToggleFlightEvent(this, true));
                }
            }
            case "click" -> call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, inventory.isEmpty() ? null : inventory.get(0)));
            case "hurt" -> call(new EntityDamageEvent(this));
            case "show" -> System.out.println(this);
        }
    }

    private static void call(Object event) { Bukkit.getPluginManager().callEvent(event); }

    public String toString() {
        return name + " at " + getLocation() + ", velocity " + velocity + ", fall distance " + fallDistance + ", flight allowed " + allowFlight
                + ", passenger " + (passenger == null ? "none" : passenger) + ", inventory " + inventory;
    }
}
