package com.MivaTro.GunGame.Utils.Selection;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * The box between two corners, in the first corner's world.
 */
public class Selection {

	private Location min;
	private Location max;

	public Selection(Location loc1, Location loc2) {
		min = new Location(loc1.getWorld(), Math.min(loc1.getX(), loc2.getX()), Math.min(loc1.getY(), loc2.getY()), Math.min(loc1.getZ(), loc2.getZ()));
		max = new Location(loc1.getWorld(), Math.max(loc1.getX(), loc2.getX()), Math.max(loc1.getY(), loc2.getY()), Math.max(loc1.getZ(), loc2.getZ()));
	}

	public Location getMin() {
		return min;
	}

	public Location getMax() {
		return max;
	}

	/**
	 * Compares block coordinates, both ends included.
	 */
	public boolean containsPoint(Location loc) {
		return loc.getBlockX() >= min.getBlockX() && loc.getBlockX() <= max.getBlockX()
				&& loc.getBlockY() >= min.getBlockY() && loc.getBlockY() <= max.getBlockY()
				&& loc.getBlockZ() >= min.getBlockZ() && loc.getBlockZ() <= max.getBlockZ();
	}

	/**
	 * Every block of the box from min to max, x then y then z ascending; SignManager relies on
	 * this order.
	 */
	public List<Block> getBlocks() {
		List<Block> blocks = new ArrayList<Block>();
		for (int x = min.getBlockX(); x <= max.getBlockX(); x++) {
			for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
				for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
					blocks.add(min.getWorld().getBlockAt(x, y, z));
				}
			}
		}
		return blocks;
	}
}
