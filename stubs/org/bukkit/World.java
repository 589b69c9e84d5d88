// Bukkit API stand-in: a flat world, solid below y 64, until a block is set.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(Location l) {
        List<Integer> at = List.of((int) Math.floor(l.x), (int) Math.floor(l.y), (int) Math.floor(l.z));
        return blocks.computeIfAbsent(at, k -> new Block(at.get(1) < 64 ? Material.STONE : Material.AIR));
    }

    public Chicken spawnCreature(Location at, CreatureType type) { return new Chicken(); }
}
