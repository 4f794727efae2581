// Stand-in of the host (see README.md), as v1_5_R2 names it.
package net.minecraft.server.v1_5_R2;

public class ScoreboardBaseCriteria extends net.minecraft.server.ScoreboardBaseCriteria {

	public ScoreboardBaseCriteria(String name) {
		super(name);
	}
}
