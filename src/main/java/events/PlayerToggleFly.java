/*
 * Opens a parachute when a player double-jumps in mid air; the flight toggle fires because
 * PlayerMove allowed flight. It requires a non-creative mode, dobblespace, the parachute item, the
 * Parachute.use permission, no parachute already open, and empty blocks at and below the feet.
 */
package events;

import me.MisaTec.parachuteplus.ParachutePlus;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class PlayerToggleFly implements Listener {

    private ParachutePlus plugin;

    public PlayerToggleFly(ParachutePlus plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onPlayerToggleFly(PlayerToggleFlightEvent e){
        Player p = e.getPlayer();
        if(e.isFlying() && p.getGameMode() != GameMode.CREATIVE && plugin.dobblespace && p.getInventory().contains(plugin.parachute) && p.hasPermission("Parachute.use") && !plugin.playerparachute.contains(p.getName())){
            if(p.getLocation().getBlock().isEmpty()) {
                if (p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().isEmpty()) {
                    plugin.activateParachute(p);
                    // The event is cancelled so the player does not start flying.
                    e.setCancelled(true);
                }
            }
        }
    }

}
