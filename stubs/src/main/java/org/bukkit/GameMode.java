// Part of the stand-in for the Bukkit server (stubs/).
package org.bukkit;

public enum GameMode {
    SURVIVAL, ADVENTURE
}
