// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps values in nested plain maps reached by dotted keys and falls back to the defaults; unlike
 * Bukkit, where set with null removes the key, this stub stores the null.
 */
public abstract class FileConfiguration {
	
	Map<String, Object> map = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	
	// Values this configuration lacks are read from the defaults.
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}
	
	// A dotted path such as "containers.chest" walks down the nested sections.
	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o == null && defaults != null ? defaults.get(path) : o;
	}
	
	public boolean contains(String path) {
		return get(path) != null;
	}
	
	public String getString(String path) {
		return getString(path, null);
	}
	
	public String getString(String path, String def) {
		Object o = get(path);
		return o == null ? def : o.toString();
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> s = map;
		for (int i = 0; i < keys.length - 1; i++) {
			s = (Map<String, Object>) s.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		s.put(keys[keys.length - 1], value);
	}
	
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(o).dump(map, w);
		}
	}
}
