// Stand-in for the Minecraft server: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    public void load(Reader reader) {
        // A top level that is not a map throws ClassCastException, where Bukkit throws
        // InvalidConfigurationException.
        Map<?, ?> yaml = new Yaml().load(reader);
        map = yaml == null ? new java.util.LinkedHashMap<>() : withStringKeys(yaml);
    }
}
