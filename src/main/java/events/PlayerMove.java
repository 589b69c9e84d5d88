/*
 * Handles each player move: it keeps an open parachute slowing the player, and it grants or takes
 * back flight so that a double jump can open a parachute. Sneaking or touching ground closes the
 * parachute through removeParachute. With dobblespace on, survival and adventure players who carry
 * the parachute item are allowed to fly while airborne, so PlayerToggleFly can catch the second
 * jump.
 */
package events;

import me.MisaTec.parachuteplus.ParachutePlus;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerMove implements Listener {

    private ParachutePlus plugin;

    public PlayerMove(ParachutePlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // Slowing fall
        if (plugin.playerparachute.contains(p.getName())) {
            if (p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().isEmpty()) {
                // Horizontal motion follows the look direction times speed and ignores current
                // motion, while vertical motion is scaled: a Y of -0.8 with fallspeed 0.5 becomes
                // -0.4.
                p.setVelocity(new Vector(p.getLocation().getDirection().getX() * plugin.speed, p.getVelocity().getY() * plugin.fallspeed, p.getLocation().getDirection().getZ() * plugin.speed));
                p.setFallDistance(0.0F);
                if (p.isSneaking()) {
                    plugin.removeParachute(p);
                }
            }else {
                plugin.removeParachute(p);
            }
        }

        if (p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().isEmpty()) {
            if (plugin.dobblespace && (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE) && p.getInventory().contains(plugin.parachute)) {
                p.setAllowFlight(true);
            }
        } else {
            if ((p.getAllowFlight()) && (plugin.dobblespace) && p.getGameMode() != GameMode.CREATIVE) {
                p.setAllowFlight(false);
            }
        }
    }

}
