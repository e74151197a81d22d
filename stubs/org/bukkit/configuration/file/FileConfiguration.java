// Stand-in for Bukkit's FileConfiguration: a YAML file's values by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Object root;

    FileConfiguration(File file) {
        // Unlike Bukkit, which logs a load failure, errors here are silently swallowed.
        try (InputStream in = new FileInputStream(file)) {
            root = new Yaml().load(in);
        } catch (Exception e) {
            // Unreadable: empty.
        }
    }

    public String getString(String path, String def) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value == null ? def : value.toString();
    }
}
