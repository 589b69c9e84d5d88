// Bukkit API stand-in.
package org.bukkit;

import java.util.Arrays;

public enum Material {
    /**
     * Only these six materials exist here, unlike Bukkit's full list.
     */
    AIR(0), STONE(1), WEB(30), STRING(287), FEATHER(288), LEATHER(334);

    private final int id;

    Material(int id) { this.id = id; }

    public static Material getMaterial(int id) { return Arrays.stream(values()).filter(m -> m.id == id).findAny().orElse(null); }
}
