// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory extends ArrayList<ItemStack> {
    public void addItem(ItemStack... items) { addAll(List.of(items)); }
    /**
     * Drops one equal stack, unlike Bukkit, which removes the given amount from matching stacks.
     */
    public void removeItem(ItemStack item) { remove(item); }
}
