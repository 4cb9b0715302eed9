// Part of the stand-in for the Bukkit server (stubs/): the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    ANVIL_LAND, WITHER_DEATH, ZOMBIE_METAL, GHAST_FIREBALL, ITEM_BREAK, NOTE_SNARE_DRUM, EXPLODE
}
