package com.MivaTro.GunGame.Utils.BouncyBlock;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Throws falling blocks up and outward from a spot. Each is marked with "BouncyBlock" metadata
 * holding this object, so ECBE stops it from becoming a block where it lands.
 */
public class BouncyBlock {

	private Material material;
	private int amount;
	private JavaPlugin plugin;
	private boolean effect = false;

	public BouncyBlock(Material material, int amount, JavaPlugin plugin) {
		this.material = material;
		this.amount = amount;
		this.plugin = plugin;
	}

	public void spawn(Location loc) {
		Random random = new Random();
		for (int i = 0; i < amount; i++) {
			FallingBlock block = loc.getWorld().spawnFallingBlock(loc, material, (byte) 0);
			block.setVelocity(new Vector(random.nextDouble() - 0.5, 1 + random.nextDouble(), random.nextDouble() - 0.5).multiply(0.3));
			block.setMetadata("BouncyBlock", new FixedMetadataValue(plugin, this));
		}
	}

	/**
	 * Set after spawn: each falling block shows its material's block-break effect where it lands.
	 */
	public void setEffect(boolean effect) {
		this.effect = effect;
	}

	/**
	 * Called by ECBE when one of the falling blocks lands at loc.
	 */
	public void land(Location loc) {
		if (effect) {
			loc.getWorld().playEffect(loc, Effect.STEP_SOUND, material);
		}
	}
}
