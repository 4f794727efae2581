// Stand-in of the host (see README.md), as v1_5_R3 names it.
package net.minecraft.server.v1_5_R3;

import net.minecraft.server.ScoreboardObjective;

public class Packet208SetScoreboardDisplayObjective extends net.minecraft.server.Packet208SetScoreboardDisplayObjective {

	public Packet208SetScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		super(slot, objective);
	}
}
