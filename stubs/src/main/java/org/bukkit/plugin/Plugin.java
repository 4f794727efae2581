// Stand-in of the host server (see README.md).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	String getName();

	void reloadConfig();

	FileConfiguration getConfig();
}
