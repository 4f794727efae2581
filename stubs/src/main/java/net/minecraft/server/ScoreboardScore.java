// Stand-in of the host's game server (see README.md): one line of an objective and its score.
package net.minecraft.server;

public class ScoreboardScore {

	private final String playerName;
	private int score;

	public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
		this.playerName = playerName;
	}

	public String getPlayerName() {
		return playerName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
