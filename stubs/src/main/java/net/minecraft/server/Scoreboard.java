// Stand-in of the host's game server (see README.md): objectives by name.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

	private final Map<String, ScoreboardObjective> objectives = new HashMap<>();

	/** Only set scores show here, so the criteria changes nothing. */
	public ScoreboardObjective registerObjective(String name, ScoreboardBaseCriteria criteria) {
		ScoreboardObjective objective = new ScoreboardObjective(name);
		objectives.put(name, objective);
		return objective;
	}

	public ScoreboardObjective getObjective(String name) {
		return objectives.get(name);
	}
}
