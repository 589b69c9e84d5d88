// Bukkit API stand-in; flying itself is not modelled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerToggleFlightEvent(Player getPlayer, boolean isFlying) {
    public void setCancelled(boolean cancel) {}
}
