// Stand-in of the host's game server (see README.md): what an objective counts.
package net.minecraft.server;

public class ScoreboardBaseCriteria {

	private final String name;

	public ScoreboardBaseCriteria(String name) {
		this.name = name;
	}
}
