// Bukkit API stand-in: damage that a player takes.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public record EntityDamageEvent(Player getEntity) {}
