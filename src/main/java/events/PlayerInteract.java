/*
 * Turns player events into calls on the plugin's parachute logic. A right click with the parachute
 * item calls activateParachute. When damageParachute is on, damage calls removeParachute. Both
 * handlers check the plugin's shared playerparachute name list, so only a player not yet listed
 * can open a parachute, and only a listed player loses one to damage.
 */
package events;

import me.MisaTec.parachuteplus.ParachutePlus;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener {

    private ParachutePlus plugin;

    public PlayerInteract(ParachutePlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && plugin.parachute.equals(e.getItem())
                && p.getGameMode() != GameMode.CREATIVE && p.hasPermission("Parachute.use") && !plugin.playerparachute.contains(p.getName())) {
            // Air at the player's feet and one block below is required, so a player standing on
            // the ground cannot open one.
            if (p.getLocation().getBlock().isEmpty() && p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().isEmpty()) {
                plugin.activateParachute(p);
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (plugin.damageParachute && e.getEntity() instanceof Player && plugin.playerparachute.contains(e.getEntity().getName())) {
            plugin.removeParachute((Player) e.getEntity());
        }
    }
}
