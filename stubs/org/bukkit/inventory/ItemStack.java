// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(int id) { type = Material.getMaterial(id); }

    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    /**
     * Equal when type and meta text match, unlike Bukkit, which also compares amount.
     */
    public boolean equals(Object o) { return o instanceof ItemStack && o.toString().equals(toString()); }
    public String toString() { return type + " " + meta; }
}
