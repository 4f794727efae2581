// Stand-in of the host server (see README.md): the console, which has every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[CONSOLE] message: " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
