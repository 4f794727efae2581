// Stand-in of the host server (see README.md): loads plugins and holds their commands, permissions and listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final Server server;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/**
	 * Loads a plugin jar, or a folder of classes, by its plugin.yml and enables it. Its classes come from a
	 * class loader of its own, so each load begins with fresh static state.
	 */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {

			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
						loaded = findClass(name);
					}
					return loaded != null ? loaded : super.loadClass(name, resolve);
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.initialize(server, name, new File(server.getFolder(), "plugins/" + name), loader);
		plugins.put(name, plugin);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((command, entry) -> commands.put(command,
				new PluginCommand(command, String.valueOf(entry.getOrDefault("usage", "")), plugin)));
		declared = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
		declared.forEach((permission, entry) -> permissionDefaults.put(permission, String.valueOf(entry.get("default"))));
		plugin.onEnable();
		server.print("Enabled " + name + " v" + description.get("version"));
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** "true", "false" or "op" as plugin.yml gives it, null for an undeclared permission. */
	public String getPermissionDefault(String permission) {
		return permissionDefaults.get(permission);
	}

	/** Each public @EventHandler method of the listener is called with every event of its parameter's type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
				}
			}
		}
	}
}
