// Stand-in of the host's game server (see README.md): prints each packet with the name of the player it reaches.
package net.minecraft.server;

import org.bukkit.Bukkit;

public class PlayerConnection {

	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		Bukkit.getServer().print("[" + name + "] " + packet);
	}
}
