/*
 * Shows rotating announcements as scoreboard objectives sent to clients as raw packets. onEnable
 * loads the config and starts a repeating timer whose task hands each configured message in turn
 * to broadcastMessage, which shows it to players holding scoreboardannouncer.see and schedules its
 * removal after stayForHowLong seconds. The static fields are shared state: loadData must run
 * before startRunnable, and currentMessage lets sendPlayerCurrentMessage replay the board that is
 * up.
 */
package me.syreza.sba;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_6_R3.Packet206SetScoreboardObjective;
import net.minecraft.server.v1_6_R3.Packet207SetScoreboardScore;
import net.minecraft.server.v1_6_R3.Packet208SetScoreboardDisplayObjective;
import net.minecraft.server.v1_6_R3.Scoreboard;
import net.minecraft.server.v1_6_R3.ScoreboardBaseCriteria;
import net.minecraft.server.v1_6_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_6_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class SBA extends JavaPlugin {
	
	static Plugin plugin = null;
	static BukkitTask runnable = null;
	static List<String> messageStrings = new ArrayList<String>();
	static int intervalBetweenMessages = 15;
	static int stayForHowLong = 10;
	/**
	 * Raw text of the board now shown, set by broadcastMessage and cleared by its hide task.
	 */
	static String currentMessage = null;

	public void onEnable() {
		plugin = this;
		
		saveDefaultConfig();
		
		getCommand("sba").setExecutor(new CommandExec());
		getCommand("scoreboardannouncer").setExecutor(new CommandExec());
		
		new Listen(this);
		
		loadData();
		
		startRunnable();
	}
	
	public static void startRunnable() {
		
		if (runnable != null) {
			runnable.cancel();
		}
		
		// Waits 300 ticks (15 seconds at 20 ticks per second) before the first message, then
		// repeats every intervalBetweenMessages seconds, e.g. 15 × 20 = 300 ticks.
		runnable = new BukkitRunnable() {
			
			int messageCount = 0;

			public void run() {
				// Wraps the index back to the start; the list is never empty because loadData adds
				// fallback messages.
				if (messageCount >= messageStrings.size()) {
					messageCount = 0;
				}
				String message = messageStrings.get(messageCount);
				broadcastMessage(message);
				messageCount = messageCount+1;
			}
		}.runTaskTimer(plugin, 300, intervalBetweenMessages * 20L);
	}
	
	public static void loadData() {
		
		plugin.reloadConfig();
		
		// getInt yields 0 for a missing key, which fails the check below, so the previous values
		// (at first 15 and 10) are kept; interval 10 with stay 10 is rejected the same way.
		int possibleInterval = plugin.getConfig().getInt("intervalBetweenMessages");
		int possibleStay = plugin.getConfig().getInt("stayForHowLong");
		
		// A message must disappear before the next one is shown
		if (possibleInterval > possibleStay && possibleStay > 0) {
			stayForHowLong = possibleStay;
			intervalBetweenMessages = possibleInterval;
		}
		
		messageStrings = plugin.getConfig().getStringList("messages");
		
		if (messageStrings.isEmpty()) {
			messageStrings.add("&c[&7Error&c]//&6.. correct!//&6.. set it up//&6You didn't");
			messageStrings.add("&c[&7Error&c]//&6dev.bukkit.org//&6Go to..//&6Need help?//&6Try again!");
		}
	}
	
	/**
	 * After & colour codes are translated the text is split on "//": the first part names the
	 * objective and each later part becomes a line whose score is its position, so "Title//a//b"
	 * gives a with 1 and b with 2. Without any "//" nothing is sent.
	 */
	public static void broadcastMessage(String message) {
		
		currentMessage = message;
		
		String colouredMessage = ChatColor.translateAlternateColorCodes('&', message);
		
		String[] splitLines = colouredMessage.split("//");
		
		if (splitLines.length > 1) {

			Scoreboard sb = new Scoreboard();
			sb.registerObjective(splitLines[0], new ScoreboardBaseCriteria(splitLines[0]));
			
			// Mode 0 creates the objective on the client and mode 1 removes it; both are built now
			// so the delayed task removes this same objective.
			final Packet206SetScoreboardObjective createPacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 0);
			final Packet206SetScoreboardObjective removePacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 1);
			Packet208SetScoreboardDisplayObjective display = new Packet208SetScoreboardDisplayObjective(1, sb.getObjective(splitLines[0]));
			
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				if (p.hasPermission("scoreboardannouncer.see")) {
				((CraftPlayer)p).getHandle().playerConnection.sendPacket(createPacket);
				((CraftPlayer)p).getHandle().playerConnection.sendPacket(display);
				}
			}
			
			for (int i = 1; i < splitLines.length; i++) {
				
				ScoreboardScore scoreItem = new ScoreboardScore(sb, sb.getObjective(splitLines[0]), splitLines[i]);
				scoreItem.setScore(i);
				Packet207SetScoreboardScore pScoreItem = new Packet207SetScoreboardScore(scoreItem, 0);
				for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					if (p.hasPermission("scoreboardannouncer.see")) {
					((CraftPlayer)p).getHandle().playerConnection.sendPacket(pScoreItem);
					}
				}
			}
			
			// Sends the removal after stayForHowLong seconds to whoever is then online with the
			// permission.
			new BukkitRunnable() {
				public void run() {
					
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						if (p.hasPermission("scoreboardannouncer.see")) {
						((CraftPlayer)p).getHandle().playerConnection.sendPacket(removePacket);
						}
					}
					currentMessage = null;
				}				
			}.runTaskLater(plugin, stayForHowLong*20L);		
		}
	}
	
	/**
	 * Builds the board the same way as broadcastMessage for one player but schedules no removal,
	 * since the hide task already pending from broadcastMessage reaches this player too when it
	 * runs.
	 */
	public static void sendPlayerCurrentMessage(Player p) {
		
		if (p.hasPermission("scoreboardannouncer.see") && currentMessage != null) {
		String colouredMessage = ChatColor.translateAlternateColorCodes('&', currentMessage);
		
		String[] splitLines = colouredMessage.split("//");
		
		if (splitLines.length > 1) {

			Scoreboard sb = new Scoreboard();
			sb.registerObjective(splitLines[0], new ScoreboardBaseCriteria(splitLines[0]));
			
			Packet206SetScoreboardObjective createPacket = new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 0);
			Packet208SetScoreboardDisplayObjective display = new Packet208SetScoreboardDisplayObjective(1, sb.getObjective(splitLines[0]));
			
			((CraftPlayer)p).getHandle().playerConnection.sendPacket(createPacket);
			((CraftPlayer)p).getHandle().playerConnection.sendPacket(display);

			for (int i = 1; i < splitLines.length; i++) {
				
				ScoreboardScore scoreItem = new ScoreboardScore(sb, sb.getObjective(splitLines[0]), splitLines[i]);
				scoreItem.setScore(i);
				Packet207SetScoreboardScore pScoreItem = new Packet207SetScoreboardScore(scoreItem, 0);
				((CraftPlayer)p).getHandle().playerConnection.sendPacket(pScoreItem);
			}
			
			}
		}
	}

}
