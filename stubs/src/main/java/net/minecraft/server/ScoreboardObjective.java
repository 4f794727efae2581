// Stand-in of the host's game server (see README.md).
package net.minecraft.server;

public class ScoreboardObjective {

	private final String name;

	public ScoreboardObjective(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
