// Stand-in of the host (see README.md), as v1_5_R3 names it.
package net.minecraft.server.v1_5_R3;

public class ScoreboardBaseCriteria extends net.minecraft.server.ScoreboardBaseCriteria {

	public ScoreboardBaseCriteria(String name) {
		super(name);
	}
}
