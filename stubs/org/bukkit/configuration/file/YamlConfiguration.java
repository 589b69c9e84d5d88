// Bukkit API stand-in: YAML settings that fall back to the defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values, defaults;
    private boolean copyDefaults;

    public YamlConfiguration(String values, InputStream defaults) {
        this.values = Objects.requireNonNullElseGet(new Yaml().load(values), LinkedHashMap::new);
        this.defaults = new Yaml().load(defaults);
    }

    public YamlConfiguration options() { return this; }
    public void copyDefaults(boolean copy) { copyDefaults = copy; }
    public Object get(String path) { return Optional.ofNullable(find(values, path)).orElseGet(() -> find(defaults, path)); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }
    /**
     * Gives null for a missing list, where Bukkit gives an empty list, and does not convert
     * entries to strings as Bukkit does.
     */
    public List<String> getStringList(String path) { return (List<String>) getList(path); }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<String, Object>) section).get(key) : null;
        }
        return section;
    }

    /**
     * Needs a dotted path whose parent section already exists; Bukkit creates missing sections.
     */
    public void addDefault(String path, Object value) {
        int dot = path.lastIndexOf('.');
        ((Map<String, Object>) find(defaults, path.substring(0, dot))).put(path.substring(dot + 1), value);
    }

    public String saveToString() {
        if (copyDefaults) {
            merge(defaults, values);
        }
        return new Yaml().dump(values);
    }

    private static void merge(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            if (to.putIfAbsent(key, value) instanceof Map old && value instanceof Map) {
                merge((Map<String, Object>) value, old);
            }
        });
    }
}
