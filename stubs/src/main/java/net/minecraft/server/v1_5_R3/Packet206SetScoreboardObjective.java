// Stand-in of the host (see README.md), as v1_5_R3 names it.
package net.minecraft.server.v1_5_R3;

import net.minecraft.server.ScoreboardObjective;

public class Packet206SetScoreboardObjective extends net.minecraft.server.Packet206SetScoreboardObjective {

	public Packet206SetScoreboardObjective(ScoreboardObjective objective, int mode) {
		super(objective, mode);
	}
}
