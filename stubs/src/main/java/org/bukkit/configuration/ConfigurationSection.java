// Part of the stand-in for the Bukkit server (stubs/): a section of a YAML config, reached by dotted
// paths. Keys compare as text, so a key that YAML read as a number is found by its digits.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<Object, Object> map;

    public ConfigurationSection(Map<Object, Object> map) {
        this.map = map;
    }

    private static Object key(Map<Object, Object> map, String key) {
        for (Object k : map.keySet()) {
            if (String.valueOf(k).equals(key)) return k;
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            Map<Object, Object> section = (Map<Object, Object>) value;
            value = section.get(key(section, key));
        }
        return value;
    }

    /** A null value removes the path. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(key(section, keys[i]));
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<Object, Object>();
                section.put(key(section, keys[i]), next);
            }
            section = (Map<Object, Object>) next;
        }
        Object last = key(section, keys[keys.length - 1]);
        if (value == null) section.remove(last);
        else section.put(last, value);
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<Object, Object>) value) : null;
    }

    /** The keys of this section in file order; only the top level is asked for. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : map.keySet()) keys.add(String.valueOf(key));
        return keys;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
