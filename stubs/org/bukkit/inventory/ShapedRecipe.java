// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class ShapedRecipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new TreeMap<>();
    private String[] shape;

    public ShapedRecipe(ItemStack result) { this.result = result; }

    public void shape(String... rows) { shape = rows; }
    /**
     * Accepts any key, unlike Bukkit, which rejects a key absent from the shape.
     */
    public void setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); }

    public String toString() { return result + " from " + Arrays.toString(shape) + " " + ingredients; }
}
