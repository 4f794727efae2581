// Stand-in of the host (see README.md), as v1_6_R2 names it.
package net.minecraft.server.v1_6_R2;

import net.minecraft.server.ScoreboardObjective;

public class ScoreboardScore extends net.minecraft.server.ScoreboardScore {

	public ScoreboardScore(net.minecraft.server.Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
		super(scoreboard, objective, playerName);
	}
}
