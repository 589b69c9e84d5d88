// Bukkit API stand-in.
package org.bukkit.util;

import org.bukkit.*;

public record Vector(double getX, double getY, double getZ) {
    public Location toLocation(World world) { return new Location(world, getX, getY, getZ, 0, 0); }

    /**
     * Separates components with spaces, where Bukkit's Vector joins them with commas.
     */
    public String toString() { return getX + " " + getY + " " + getZ; }
}
