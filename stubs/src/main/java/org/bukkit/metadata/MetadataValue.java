// Part of the stand-in for the Bukkit server (stubs/): a value set on an entity.
package org.bukkit.metadata;

public interface MetadataValue {
    Object value();
}
