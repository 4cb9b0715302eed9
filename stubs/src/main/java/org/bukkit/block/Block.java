// Part of the stand-in for the Bukkit server (stubs/): one block of a world, with a material, a data
// byte and, for signs, four lines.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    private byte data;
    final String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = y < 64 ? Material.GRASS : Material.AIR;
    }

    public Material getType() {
        return type;
    }

    /** A block that stops being a sign loses its lines. */
    public void setType(Material type) {
        this.type = type;
        if (!(getState() instanceof Sign)) Arrays.fill(lines, "");
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public BlockState getState() {
        boolean sign = type == Material.SIGN || type == Material.SIGN_POST || type == Material.WALL_SIGN;
        return sign ? new Sign(this) : new BlockState();
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.x, y + face.y, z + face.z);
    }
}
