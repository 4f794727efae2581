// Stand-in of the host (see README.md), as v1_6_R2 names it.
package net.minecraft.server.v1_6_R2;

import net.minecraft.server.ScoreboardObjective;

public class Packet208SetScoreboardDisplayObjective extends net.minecraft.server.Packet208SetScoreboardDisplayObjective {

	public Packet208SetScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		super(slot, objective);
	}
}
