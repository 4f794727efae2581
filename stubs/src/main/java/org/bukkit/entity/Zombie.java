// Stand-in of the host server (see README.md): a zombie known by the number it was spawned with.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Zombie extends LivingEntity {

	private final int number;

	public Zombie(int number, double x, double y, double z) {
		super(x, y, z);
		this.number = number;
	}

	public void setTarget(LivingEntity target) {
		Bukkit.getServer().print(this + " now targets " + target);
	}

	@Override
	public String toString() {
		return "zombie " + number;
	}
}
