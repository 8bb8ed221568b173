// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		Map<String, Object> m = new Yaml().load(reader);
		if (m != null) {
			c.map = m;
		}
		return c;
	}
	
	// A file that does not exist yet gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(r);
		}
		catch (IOException e) {
			return new YamlConfiguration();
		}
	}
}
