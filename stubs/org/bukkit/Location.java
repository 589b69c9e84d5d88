// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private final float yaw, pitch;
    double x, y, z;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float getPitch() { return pitch; }
    public float getYaw() { return yaw; }
    public Block getBlock() { return world.getBlockAt(this); }
    public Location subtract(double dx, double dy, double dz) { return transform(1, -dx, -dy, -dz); }
    /**
     * Adds coordinates whatever the other location's world, unlike Bukkit, which throws for
     * locations of different worlds.
     */
    public Location add(Location l) { return transform(1, l.x, l.y, l.z); }
    public Location multiply(double m) { return transform(m, 0, 0, 0); }

    private Location transform(double m, double dx, double dy, double dz) {
        x = x * m + dx;
        y = y * m + dy;
        z = z * m + dz;
        return this;
    }

    public Vector getDirection() {
        double p = Math.toRadians(pitch), r = Math.toRadians(yaw);
        return new Vector(-Math.cos(p) * Math.sin(r), -Math.sin(p), Math.cos(p) * Math.cos(r));
    }

    public String toString() { return x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch; }
}
