// Stand-in of the host's game server (see README.md): shows an objective in a display slot (1 is the sidebar).
package net.minecraft.server;

public class Packet208SetScoreboardDisplayObjective extends Packet {

	private final int slot;
	private final String name;

	public Packet208SetScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.slot = slot;
		this.name = objective.getName();
	}

	@Override
	public String toString() {
		return "display slot " + slot + ": " + name;
	}
}
