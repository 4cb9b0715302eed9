// Part of the stand-in for the Bukkit server (stubs/): a thing in a world, with a place, a
// velocity and metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit, getLocation returns the stored Location itself rather than a copy, and
 * setMetadata adds another value instead of replacing the one the same plugin set before.
 */
public class Entity {
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean dead;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.getOrDefault(key, new ArrayList<>());
    }
}
