// Stand-in of the host server (see README.md): a player with its game-side handle; each version's CraftPlayer extends it.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	private final EntityPlayer handle;

	public CraftPlayer(String name, boolean op) {
		super(name, op);
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
