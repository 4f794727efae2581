// Stand-in of the host server (see README.md): players, zombies, commands and the log of what they receive.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/** Every line the server printed, in order. */
	public final List<String> log = new ArrayList<>();
	private final File folder;
	private final String version;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new ConsoleCommandSender();
	private final List<Player> players = new ArrayList<>();
	private final List<Zombie> zombies = new ArrayList<>();

	/** version names the CraftBukkit package of the players, such as v1_6_R2. */
	public Server(File folder, String version) {
		this.folder = folder;
		this.version = version;
		Bukkit.setServer(this);
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("No player " + name);
	}

	public Zombie getZombie(int number) {
		return zombies.get(number - 1);
	}

	public List<Entity> getEntities() {
		List<Entity> entities = new ArrayList<Entity>(players);
		entities.addAll(zombies);
		return entities;
	}

	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** Runs "name arg arg..." as the sender; false when the command is unknown or its executor refused. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = pluginManager.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The player is an instance of this server version's CraftPlayer, standing at 0 64 0. */
	public void join(String name, boolean op) throws ReflectiveOperationException {
		Player player = (Player) Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer")
				.getConstructor(String.class, boolean.class).newInstance(name, op);
		players.add(player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void spawnZombie(double x, double y, double z) {
		Zombie zombie = new Zombie(zombies.size() + 1, x, y, z);
		zombies.add(zombie);
		print(zombie + " spawned at " + x + " " + y + " " + z);
	}

	/** The plugins hear of the target first, as in the game, then the zombie takes it. */
	public void target(Zombie zombie, Player player) {
		pluginManager.callEvent(new EntityTargetLivingEntityEvent(zombie, player));
		zombie.setTarget(player);
	}
}
