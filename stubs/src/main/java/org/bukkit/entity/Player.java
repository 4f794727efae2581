// Stand-in of the host server (see README.md): a player, standing at the spawn point 0 64 0.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final boolean op;
	private final Map<String, Boolean> permissions = new HashMap<>();

	public Player(String name, boolean op) {
		super(0, 64, 0);
		this.name = name;
		this.op = op;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] message: " + message);
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}

	/** What was set for this player, else the plugin.yml default (true, false or op), else op only. */
	@Override
	public boolean hasPermission(String name) {
		if (permissions.containsKey(name)) {
			return permissions.get(name);
		}
		String byDefault = Bukkit.getServer().getPluginManager().getPermissionDefault(name);
		return "true".equals(byDefault) || (!"false".equals(byDefault) && op);
	}

	@Override
	public String toString() {
		return name;
	}
}
