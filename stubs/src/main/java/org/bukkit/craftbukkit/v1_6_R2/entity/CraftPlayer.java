// Stand-in of the host (see README.md), as v1_6_R2 names it.
package org.bukkit.craftbukkit.v1_6_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {

	public CraftPlayer(String name, boolean op) {
		super(name, op);
	}
}
