// Stand-in of the host's game server (see README.md): mode 0 sets a score line, 1 removes it.
package net.minecraft.server;

public class Packet207SetScoreboardScore extends Packet {

	private final String name;
	private final int score;
	private final int mode;

	public Packet207SetScoreboardScore(ScoreboardScore score, int mode) {
		this.name = score.getPlayerName();
		this.score = score.getScore();
		this.mode = mode;
	}

	@Override
	public String toString() {
		return mode == 0 ? "score " + score + ": " + name : "score removed: " + name;
	}
}
