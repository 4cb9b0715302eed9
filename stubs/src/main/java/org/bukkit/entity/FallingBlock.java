// Part of the stand-in for the Bukkit server (stubs/): a block falling through the air.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity {
    private final Material material;

    public FallingBlock(Location location, Material material) {
        super(location);
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
