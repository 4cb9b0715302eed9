// Part of the stand-in for the Bukkit server (stubs/).
package org.bukkit;

public enum Effect {
    STEP_SOUND
}
