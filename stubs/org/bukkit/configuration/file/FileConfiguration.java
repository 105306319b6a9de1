// Stand-in for the Paper API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(InputStream in) {
        values = new Yaml().load(in);
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number n ? n.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean b ? b : def;
    }

    public List<String> getStringList(String path) {
        // Unlike Bukkit, entries are cast rather than converted to strings or copied.
        return (List<String>) values.getOrDefault(path, List.of());
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String saveToString() {
        return new Yaml().dump(values);
    }
}
