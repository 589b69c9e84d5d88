// Bukkit API stand-in: a chicken, as the console shows it.
package org.bukkit.entity;

public class Chicken {
    private String shown = "chicken";

    public void setLeashHolder(Player holder) { shown = "chicken leashed to " + holder.getName(); }
    public void remove() { shown = "none"; }

    public String toString() { return shown; }
}
