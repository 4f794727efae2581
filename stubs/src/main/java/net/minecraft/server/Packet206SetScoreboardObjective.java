// Stand-in of the host's game server (see README.md): mode 0 creates an objective, 1 removes it.
package net.minecraft.server;

public class Packet206SetScoreboardObjective extends Packet {

	private final String name;
	private final int mode;

	public Packet206SetScoreboardObjective(ScoreboardObjective objective, int mode) {
		this.name = objective.getName();
		this.mode = mode;
	}

	@Override
	public String toString() {
		return "objective " + (mode == 0 ? "created" : mode == 1 ? "removed" : "updated") + ": " + name;
	}
}
