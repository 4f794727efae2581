// Stand-in of the host (see README.md), as v1_6_R3 names it.
package net.minecraft.server.v1_6_R3;

public class Packet207SetScoreboardScore extends net.minecraft.server.Packet207SetScoreboardScore {

	public Packet207SetScoreboardScore(net.minecraft.server.ScoreboardScore score, int mode) {
		super(score, mode);
	}
}
