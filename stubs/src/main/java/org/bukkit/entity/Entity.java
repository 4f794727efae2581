// Stand-in of the host server (see README.md): anything with a place in the world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class Entity {

	private final double x, y, z;

	public Entity(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The other entities within x, y and z of this one on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : Bukkit.getServer().getEntities()) {
			if (other != this && Math.abs(other.x - this.x) <= x && Math.abs(other.y - this.y) <= y
					&& Math.abs(other.z - this.z) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}
}
