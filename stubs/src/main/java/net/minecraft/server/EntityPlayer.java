// Stand-in of the host's game server (see README.md): the game's side of a player.
package net.minecraft.server;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}
}
