// Part of the stand-in for the Bukkit server (stubs/): the flat world "world". Blocks below
// y=64 are GRASS, the rest AIR, until changed.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public class World {
    private final String name;
    /** Host side: every block looked at or changed, by "x,y,z". */
    public final Map<String, Block> blocks = new HashMap<>();
    /** Host side: falling blocks still in the air. */
    public final List<FallingBlock> fallingBlocks = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " at " + location);
    }

    public void playEffect(Location location, Effect effect, Object data) {
        Bukkit.getServer().print("effect " + effect + " at " + location);
    }

    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        FallingBlock block = new FallingBlock(location, material);
        fallingBlocks.add(block);
        return block;
    }
}
