// Stand-in of the host server (see README.md).
package org.bukkit.entity;

public class LivingEntity extends Entity {

	public LivingEntity(double x, double y, double z) {
		super(x, y, z);
	}
}
