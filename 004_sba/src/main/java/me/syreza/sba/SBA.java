package me.syreza.sba;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_5_R2.Packet206SetScoreboardObjective;
import net.minecraft.server.v1_5_R2.Packet207SetScoreboardScore;
import net.minecraft.server.v1_5_R2.Packet208SetScoreboardDisplayObjective;
import net.minecraft.server.v1_5_R2.Scoreboard;
import net.minecraft.server.v1_5_R2.ScoreboardBaseCriteria;
import net.minecraft.server.v1_5_R2.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_5_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class SBA extends JavaPlugin implements Listener {
	
	static Plugin plugin = null;
	static BukkitTask runnable = null;
	static List<String> messageStrings = new ArrayList<String>();
	static int intervalBetweenMessages = 15;
	static int stayForHowLong = 10;
	
	public void onEnable() {
		plugin = this;
		// Save the config if it's not there
		saveDefaultConfig();
		// Register command
		getCommand("sba").setExecutor(new CommandExec());
		getCommand("scoreboardannouncer").setExecutor(new CommandExec());
		// Register the zombie listener
		getServer().getPluginManager().registerEvents(this, this);
		// Load data
		loadData(); 
		// Start broadcasting
		startRunnable();
	}

	public static void startRunnable() {
		// The timer waits 200 ticks (10 seconds) before the first message, then repeats every
		// intervalBetweenMessages × 20 ticks, so 15 seconds gives 300 ticks. The period is fixed
		// when the task starts.
		runnable = new BukkitRunnable()
        {
            int messageCount = 0;
            @Override
            public void run()
            {
                // Wrapping here also covers a reload that leaves fewer messages than the current
                // index.
                if (messageCount >= messageStrings.size())
                {
                        messageCount = 0;
                }
                String message = messageStrings.get(messageCount);
                broadcastMessage(message);
                messageCount++;
            }
        }.runTaskTimer(plugin, 200, intervalBetweenMessages * 20L);
	}

	public static void loadData() {
		// Make sure the config is up to date
		plugin.reloadConfig();
		// Test the data for correctness
		int possibleInterval = plugin.getConfig().getInt("intervalBetweenMessages");
		int possibleStay = plugin.getConfig().getInt("stayForHowLong");
		// Only accept the pair when a board is removed before the next one appears. A missing key
		// reads as 0, which keeps the defaults.
		if (possibleInterval > possibleStay && possibleStay > 0) {
			stayForHowLong = possibleStay;
			intervalBetweenMessages = possibleInterval;
		}
		messageStrings = plugin.getConfig().getStringList("messages");
		// The list must never be empty, because the timer calls get() on it.
		if (messageStrings.isEmpty()) {
			messageStrings.add("&c[&7Error&c]//&6.. correct!//&6.. set it up//&6You didn't");
			messageStrings.add("&c[&7Error&c]//&6dev.bukkit.org//&6Go to..//&6Need help?//&6Try again!");
		}
	}
	
	@EventHandler
	public void onEntityTargetLivingEntity(EntityTargetLivingEntityEvent e) {
		Entity targettingEntity = e.getEntity();
		LivingEntity targettedEntity = e.getTarget();
		
		// Test to see if both entities are the correct objects
		if (targettingEntity instanceof Zombie && targettedEntity instanceof Player) {
			Zombie targettingZombie = (Zombie)targettingEntity;
			Player targettedPlayer = (Player)targettedEntity;
			
			// Get all entities near the zombie, if they are zombies, order them to follow too
			for (Entity nearbyEntity : targettingZombie.getNearbyEntities(10,10,10)) {
				if (nearbyEntity instanceof Zombie) {
					Zombie nearbyZombie = (Zombie)nearbyEntity;
					nearbyZombie.setTarget(targettedPlayer);
				}
			}
		}
	}
	
	public static void broadcastMessage(String message) {
        // Translate the '&' colour codes
        String colouredMessage = ChatColor.translateAlternateColorCodes('&', message);
        // The // will split the message up into lines
        // The first line is a header, used as the objective
        // The rest are the actual scores to be displayed
        String[] splitLines = colouredMessage.split("//");

        // A message without "//" has no score lines, so nothing is sent.
        if (splitLines.length > 1) {
            final Scoreboard sb = new Scoreboard();
            sb.registerObjective(splitLines[0], new ScoreboardBaseCriteria(splitLines[0]));
            // Mode 0 creates the objective and mode 1 removes it. Display slot 1 is the sidebar.
            final Packet206SetScoreboardObjective createPacket =
                    new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 0);
            final Packet206SetScoreboardObjective removePacket =
                    new Packet206SetScoreboardObjective(sb.getObjective(splitLines[0]), 1);
            final Packet208SetScoreboardDisplayObjective display =
                    new Packet208SetScoreboardDisplayObjective(1, sb.getObjective(splitLines[0]));
            // Every player gets the objective, and each player's copy is removed stayForHowLong ×
            // 20 ticks later, so 10 seconds gives 200 ticks.
            for (final Player p : Bukkit.getServer().getOnlinePlayers()) {
            	// Send the create and display objective packets to all the online players
                ((CraftPlayer) p).getHandle().playerConnection.sendPacket(createPacket);
                ((CraftPlayer) p).getHandle().playerConnection.sendPacket(display);
                
                // Schedule it so it is deleted after stayForHowLong seconds
                new BukkitRunnable() {
                    @Override
                    public void run()
                    {
                        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(removePacket);
                    }

                }.runTaskLater(plugin, stayForHowLong * 20L);
            }
            // Scores go out after the objective packets, so the objective already exists when they
            // arrive. Only players with the permission receive the lines.
            for (int i = 1; i < splitLines.length; ++i) {
            	// Loop through all the splitLines, ignoring the header
                ScoreboardScore scoreItem = new ScoreboardScore(sb, sb.getObjective(splitLines[0]), splitLines[i]);
                // The sidebar shows the highest score on top, so the last line is displayed first.
                scoreItem.setScore(i);
                Packet207SetScoreboardScore pScoreItem = new Packet207SetScoreboardScore(scoreItem, 0);
                for (final Player p : Bukkit.getServer().getOnlinePlayers()) {
                	// Send packets to all online players who have permission to see them
                    if (p.hasPermission("scoreboardannouncer.see")) {
                        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(pScoreItem);
                    }
                }
            }
        }
    
	} 
}
