// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private Material type;

    public Block(Material type) { this.type = type; }

    public void setType(Material type) { this.type = type; }
    public boolean isEmpty() { return type == Material.AIR; }
}
