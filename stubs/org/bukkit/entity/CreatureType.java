// Bukkit API stand-in.
package org.bukkit.entity;

public enum CreatureType { CHICKEN }
