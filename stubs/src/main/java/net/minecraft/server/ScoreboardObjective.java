// Stand-in of the host's game server (see README.md).
package net.minecraft.server;

public class ScoreboardObjective {

	private final String name;
	private final ScoreboardBaseCriteria criteria;

	public ScoreboardObjective(String name, ScoreboardBaseCriteria criteria) {
		this.name = name;
		this.criteria = criteria;
	}

	public String getName() {
		return name;
	}
}
