// Part of the stand-in for the Bukkit server (stubs/): a copy of a block's state.
package org.bukkit.block;

public class BlockState {
}
