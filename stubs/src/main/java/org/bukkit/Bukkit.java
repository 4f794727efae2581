// Stand-in of the host server (see README.md): the static way in to the running server.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** Each new server replaces the last, so every test starts on a server of its own. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
