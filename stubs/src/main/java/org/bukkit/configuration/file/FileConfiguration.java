// Stand-in of the host server (see README.md): a plugin's config.yml, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<?, ?> values;

	/** A missing or empty file gives an empty configuration. */
	public FileConfiguration(File file) {
		Map<?, ?> read = null;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				read = new Yaml().load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		values = read == null ? Map.of() : read;
	}

	/** 0 when the key is missing or not a number. */
	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** A new list that the caller may change, empty when the key is missing or not a list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (values.get(path) instanceof List) {
			for (Object item : (List<?>) values.get(path)) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
