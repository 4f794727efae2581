/*
 * Cycles through configured messages and shows each one on players' clients as a temporary
 * scoreboard, built from raw server packets. onEnable must run first because it sets the shared
 * static plugin reference. loadData then fills the interval, stay time and message list that the
 * timer and broadcastMessage read. The timer passes the next message to broadcastMessage, which
 * sends the board, schedules its removal for each player and sends its lines.
 */
package me.syreza.sba;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_5_R3.Packet206SetScoreboardObjective;
import net.minecraft.server.v1_5_R3.Packet207SetScoreboardScore;
import net.minecraft.server.v1_5_R3.Packet208SetScoreboardDisplayObjective;
import net.minecraft.server.v1_5_R3.Scoreboard;
import net.minecraft.server.v1_5_R3.ScoreboardBaseCriteria;
import net.minecraft.server.v1_5_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_5_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class SBA extends JavaPlugin {
	
	static Plugin plugin = null;
	static BukkitTask runnable = null;

	static List<String> messageStrings = new ArrayList<String>();
	
	/**
	 * Both values are in seconds, and these defaults stay in place whenever loadData rejects the
	 * configured pair.
	 */
	static int intervalBetweenMessages = 15, stayForHowLong = 10;

	
	@Override
	public void onEnable() {
		plugin = this;
		
		saveDefaultConfig();
		
		getCommand("sba").setExecutor(new CommandExec());
		getCommand("scoreboardannouncer").setExecutor(new CommandExec());
		
		loadData();
		startRunnable();
	}

	public static void startRunnable() {
		if(runnable != null) runnable.cancel();
		
		runnable = new BukkitRunnable() {
			int messageCount = 0;
			
			@Override
			public void run() {
				// Wraps back to the first message after the last, so with three messages the count
				// runs 0, 1, 2, 0; each restart begins again at 0.
				if(messageCount >= messageStrings.size()) messageCount = 0;
				String message = messageStrings.get(messageCount);
				broadcastMessage(message);
				messageCount += 1;
			}
			
		}.runTaskTimer(plugin, 200, intervalBetweenMessages * 20L);
	}
	
	public static void loadData() {
		plugin.reloadConfig();

		int possibleInterval = plugin.getConfig().getInt("intervalBetweenMessages");
		int possibleStay = plugin.getConfig().getInt("stayForHowLong");
		
		// Missing keys read as 0. The pair is accepted only if the stay is positive and shorter
		// than the interval, so interval 15 with stay 10 is taken, while interval 10 with stay 10
		// keeps the old values.
		if(possibleInterval <= possibleStay || possibleStay <= 0) {
		} else {
			stayForHowLong = possibleStay;
			intervalBetweenMessages = possibleInterval;
		}
		
		messageStrings = plugin.getConfig().getStringList("messages");
		// An empty list gets fallback messages, so the timer always has an entry to fetch.
		if(messageStrings.isEmpty()) {
			messageStrings.add("&c[&7Error&c]//&6.. correct!//&6.. set it up//&6You didn't");
			messageStrings.add("&c[&7Error&c]//&6dev.bukkit.org//&6Go to..//&6Need help?//&6Try again!");
		}
	}
	
	public static void broadcastMessage(String message) {
		message = ChatColor.translateAlternateColorCodes('&', message);

		// The first segment names the objective and titles the board, and each later segment
		// becomes one line. For example, "Title//a//b" gives lines a and b with scores 1 and 2.
		// Text without the separator sends nothing.
		String[] splitLines = message.split("//");
		if(splitLines.length > 1) {
			Scoreboard sb = new Scoreboard();
			sb.registerObjective(splitLines[0], new ScoreboardBaseCriteria(splitLines[0]));
	
			Packet206SetScoreboardObjective createPacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 0); // Creates the board
			final Packet206SetScoreboardObjective removePacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 1); // Remove the board
			Packet208SetScoreboardDisplayObjective display = new Packet208SetScoreboardDisplayObjective(1, sb.getObjective(splitLines[0])); // Makes it show up in display slot 1

			// Every online player gets the board and a removal scheduled stay times twenty ticks
			// later, so a stay of 10 gives 200 ticks.
			for(final Player p : Bukkit.getServer().getOnlinePlayers()) {
				((CraftPlayer) p).getHandle().playerConnection.sendPacket(createPacket); // Create it
				((CraftPlayer) p).getHandle().playerConnection.sendPacket(display); // Make it show up

				new BukkitRunnable() { // Remove it for this player after a while
					@Override
					public void run() {
						((CraftPlayer) p).getHandle().playerConnection.sendPacket(removePacket);
					}
				}.runTaskLater(plugin, stayForHowLong * 20L);
			}

			for(int i = 1; i < splitLines.length; i++) {
				ScoreboardScore scoreItem = new ScoreboardScore(sb, sb.getObjective(splitLines[0]), splitLines[i]); // Create the message line
				scoreItem.setScore(i); // Set it's score to be i, so we can have multiple lines.
				Packet207SetScoreboardScore pScoreItem = new Packet207SetScoreboardScore(scoreItem, 0); // Creates it
				for(Player p : Bukkit.getServer().getOnlinePlayers()) {
					// Only players with the see permission receive the lines, although everyone
					// got the empty board.
					if(p.hasPermission("scoreboardannouncer.see")) {
						((CraftPlayer) p).getHandle().playerConnection.sendPacket(pScoreItem); // The creation packet is sent to the players
					}
				}
			}
		}
		else {
			//invalid line, doesn't contain // anywhere
		}
	}
}
