// Stand-in of the host server (see README.md): starts it with one plugin and reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class Main {

	/** java -jar stubs-1.0.jar VERSION PLUGIN_JAR, in the folder that holds plugins/. */
	public static void main(String[] args) throws Exception {
		Server server = start(new File("."), args[0], new File(args[1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				console(server, line);
			} catch (Exception e) {
				server.print("Error: " + e);
			}
		}
	}

	public static Server start(File folder, String version, File plugin) throws Exception {
		Server server = new Server(folder, version);
		server.getPluginManager().loadPlugin(plugin);
		return server;
	}

	/**
	 * Runs console lines and gives back what the server printed meanwhile:
	 * join NAME [op], perm NAME PERMISSION true|false, tick N, zombie X Y Z, target N NAME,
	 * as NAME COMMAND; any other line is a command typed at the console.
	 */
	public static List<String> console(Server server, String... lines) throws ReflectiveOperationException {
		int from = server.log.size();
		for (String line : lines) {
			String[] words = line.trim().split(" +");
			switch (words[0]) {
			case "join":
				server.join(words[1], words.length > 2 && words[2].equals("op"));
				break;
			case "perm":
				server.getPlayer(words[1]).setPermission(words[2], Boolean.parseBoolean(words[3]));
				break;
			case "tick":
				server.getScheduler().tick(Integer.parseInt(words[1]));
				break;
			case "zombie":
				server.spawnZombie(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				break;
			case "target":
				server.target(server.getZombie(Integer.parseInt(words[1])), server.getPlayer(words[2]));
				break;
			case "as":
				server.dispatchCommand(server.getPlayer(words[1]), line.trim().split(" +", 3)[2]);
				break;
			default:
				server.dispatchCommand(server.getConsoleSender(), line);
			}
		}
		return new ArrayList<>(server.log.subList(from, server.log.size()));
	}
}
