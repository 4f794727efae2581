/*
 * Rotates configured announcements onto players' sidebars by sending raw scoreboard packets.
 * onEnable sets the static plugin reference that loadData and the scheduler calls need, so those
 * must run after it; it then registers both commands, loads the config and starts the repeating
 * task. Each run of that task broadcasts the next message, which a delayed task later hides. The
 * shared currentMessage lets sendPlayerCurrentMessage show the board still on screen to one more
 * player.
 */
package me.syreza.sba;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_6_R2.Packet206SetScoreboardObjective;
import net.minecraft.server.v1_6_R2.Packet207SetScoreboardScore;
import net.minecraft.server.v1_6_R2.Packet208SetScoreboardDisplayObjective;
import net.minecraft.server.v1_6_R2.Scoreboard;
import net.minecraft.server.v1_6_R2.ScoreboardBaseCriteria;
import net.minecraft.server.v1_6_R2.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class SBA extends JavaPlugin {

	static Plugin plugin = null;
	static BukkitTask runnable = null;
	static List<String> messageStrings = new ArrayList<>();
	/**
	 * Both timings are in seconds and are turned into ticks by multiplying by 20. They keep these
	 * defaults until a config passes the check in loadData.
	 */
	static int intervalBetweenMessages = 15;
	static int stayForHowLong = 10;
	static String currentMessage = null;

	@Override
	public void onEnable() {
		plugin = this;
		this.saveDefaultConfig();
		this.getCommand("sba").setExecutor(new CommandExec());
		this.getCommand("scoreboardannouncer").setExecutor(new CommandExec());
		new Listen(this);
		loadData();
		startRunnable();
	}

	public static void startRunnable() {
		if (runnable != null) {
			runnable.cancel();
		}
		// The counter lives inside the task, so each restart begins at the first message. The
		// first broadcast comes 300 ticks (15 s) after start, then one every interval; for
		// example, 15 s gives 300 ticks.
		runnable = new BukkitRunnable() {

			int messageCount = 0;

			@Override
			public void run() {
				if (messageCount >= messageStrings.size()) {
					messageCount = 0;
				}
				String message = messageStrings.get(messageCount);
				broadcastMessage(message);
				messageCount++;
			}
		}.runTaskTimer(plugin, 300L, intervalBetweenMessages * 20L);
	}

	public static void loadData() {
		plugin.reloadConfig();
		int possibleInterval = plugin.getConfig().getInt("intervalBetweenMessages");
		int possibleStay = plugin.getConfig().getInt("stayForHowLong");
		// The two values are applied only together, and only when the stay is positive and shorter
		// than the interval, so a board is hidden before the next one appears. getInt yields 0 for
		// a missing key, which fails the check.
		if (possibleInterval > possibleStay && possibleStay > 0) {
			stayForHowLong = possibleStay;
			intervalBetweenMessages = possibleInterval;
		}
		messageStrings = plugin.getConfig().getStringList("messages");
		// Placeholder entries keep the rotation from indexing an empty list.
		if (messageStrings.isEmpty()) {
			messageStrings.add("&c[&7Error&c]//&6.. correct!//&6.. set it up//&6You didn't");
			messageStrings.add("&c[&7Error&c]//&6dev.bukkit.org//&6Go to..//&6Need help?//&6Try again!");
		}
	}

	public static void broadcastMessage(String message) {
		currentMessage = message;
		String colouredMessage = ChatColor.translateAlternateColorCodes('&', message);
		// Parts are split on "//" after colour translation. The first part is the objective name
		// and title, and each later part is a score line numbered from 1. The sidebar lists higher
		// scores first, so in "A//B//C" line C (score 2) sits above B (score 1).
		final String[] splitLines = colouredMessage.split("//");
		// A message without "//" shows nothing and schedules no hide, so currentMessage stays set
		// to it.
		if (splitLines.length > 1) {
			Scoreboard sb = new Scoreboard();
			sb.registerObjective(splitLines[0], new ScoreboardBaseCriteria(splitLines[0]));
			// Mode 0 creates the objective and mode 1 removes it; slot 1 of the display packet is
			// the sidebar.
			final Packet206SetScoreboardObjective createPacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 0);
			final Packet206SetScoreboardObjective removePacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 1);
			Packet208SetScoreboardDisplayObjective display = new Packet208SetScoreboardDisplayObjective(1, sb.getObjective(splitLines[0]));
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				if (p.hasPermission("scoreboardannouncer.see")) {
					((CraftPlayer) p).getHandle().playerConnection.sendPacket(createPacket);
					((CraftPlayer) p).getHandle().playerConnection.sendPacket(display);
				}
			}
			for (int i = 1; i < splitLines.length; i++) {
				ScoreboardScore scoreItem = new ScoreboardScore(sb, sb.getObjective(splitLines[0]), splitLines[i]);
				scoreItem.setScore(i);
				Packet207SetScoreboardScore pScoreItem = new Packet207SetScoreboardScore(scoreItem, 0);
				for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					if (p.hasPermission("scoreboardannouncer.see")) {
						((CraftPlayer) p).getHandle().playerConnection.sendPacket(pScoreItem);
					}
				}
			}
			// The hide task reuses the removal packet built for this objective and sends it after
			// stayForHowLong seconds to players who hold the permission at that moment.
			new BukkitRunnable() {

				@Override
				public void run() {
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						if (p.hasPermission("scoreboardannouncer.see")) {
							((CraftPlayer) p).getHandle().playerConnection.sendPacket(removePacket);
						}
					}
					currentMessage = null;
				}
			}.runTaskLater(plugin, stayForHowLong * 20L);
		} else {
			return;
		}
	}

	/**
	 * Replays the current board to one player with the same packets as broadcastMessage, but
	 * schedules no hide of its own. The broadcast's pending hide removes the board by objective
	 * name if the player still has the permission then.
	 */
	public static void sendPlayerCurrentMessage(final Player p) {
		if (p.hasPermission("scoreboardannouncer.see")) {
			if (currentMessage != null) {
				String colouredMessage = ChatColor.translateAlternateColorCodes('&', currentMessage);
				final String[] splitLines = colouredMessage.split("//");
				if (splitLines.length > 1) {
					Scoreboard sb = new Scoreboard();
					sb.registerObjective(splitLines[0], new ScoreboardBaseCriteria(splitLines[0]));
					final Packet206SetScoreboardObjective createPacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 0);
					Packet208SetScoreboardDisplayObjective display = new Packet208SetScoreboardDisplayObjective(1, sb.getObjective(splitLines[0]));
					((CraftPlayer) p).getHandle().playerConnection.sendPacket(createPacket);
					((CraftPlayer) p).getHandle().playerConnection.sendPacket(display);
					for (int i = 1; i < splitLines.length; i++) {
						ScoreboardScore scoreItem = new ScoreboardScore(sb, sb.getObjective(splitLines[0]), splitLines[i]);
						scoreItem.setScore(i);
						Packet207SetScoreboardScore pScoreItem = new Packet207SetScoreboardScore(scoreItem, 0);
						((CraftPlayer) p).getHandle().playerConnection.sendPacket(pScoreItem);
					}
				}
			} else {
				return;
			}
		}
	}
}
