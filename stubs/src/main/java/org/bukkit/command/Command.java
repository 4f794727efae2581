// Stand-in of the host server (see README.md): a command as plugin.yml declares it.
package org.bukkit.command;

public class Command {

	private final String name;
	private final String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	/** The command's own name, whatever label it was typed under. */
	public String getLabel() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
