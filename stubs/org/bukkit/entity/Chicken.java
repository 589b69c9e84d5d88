// Bukkit API stand-in.
package org.bukkit.entity;

public class Chicken {
    private String shown = "chicken";

    /**
     * A null holder throws here, unlike Bukkit, where null unleashes.
     */
    public void setLeashHolder(Player holder) { shown = "chicken leashed to " + holder.getName(); }
    public void remove() { shown = "none"; }

    public String toString() { return shown; }
}
