// Part of the stand-in for the Bukkit server (stubs/): the base of an enchantment.
package org.bukkit.enchantments;

public abstract class Enchantment {
    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public abstract String getName();
}
