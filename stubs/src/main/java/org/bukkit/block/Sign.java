// Part of the stand-in for the Bukkit server (stubs/): a copy of a sign's lines; update() writes
// them back to its block.
package org.bukkit.block;

import org.bukkit.Location;

public class Sign extends BlockState {
    private final Block block;
    private final String[] lines;

    Sign(Block block) {
        this.block = block;
        this.lines = block.lines.clone();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    public String[] getLines() {
        return lines.clone();
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update() {
        System.arraycopy(lines, 0, block.lines, 0, lines.length);
        return true;
    }
}
