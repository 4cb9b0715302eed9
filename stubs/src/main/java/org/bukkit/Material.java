// Part of the stand-in for the Bukkit server (stubs/): the materials the plugin and its console use.
package org.bukkit;

public enum Material {
    AIR, GRASS, STONE, GOLD_BLOCK, DIAMOND_BLOCK, REDSTONE_BLOCK, SIGN, SIGN_POST, WALL_SIGN,
    GOLD_AXE, DIAMOND_AXE, WOOD_HOE, STONE_HOE, IRON_HOE, GOLD_HOE, DIAMOND_HOE
}
