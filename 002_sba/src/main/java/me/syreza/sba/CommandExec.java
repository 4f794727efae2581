/*
 * Handles the sba and scoreboardannouncer commands. A single argument of reload, refresh or load
 * from a sender holding scoreboardannouncer.reload rereads the config and restarts the
 * announcement timer through SBA's static methods, while every other argument count or word gets
 * an "Invalid command." reply.
 */
package me.syreza.sba;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class CommandExec implements CommandExecutor {
	
	Plugin plugin;
	
	public CommandExec() {
		this.plugin = Bukkit.getServer().getPluginManager().getPlugin("ScoreBoardAnnouncer");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// Both labels return true on every path, so Bukkit never prints their usage text; any
		// other label returns false.
		if (cmd.getLabel().equals("sba") || cmd.getLabel().equals("scoreboardannouncer")) {
			// Zero arguments, or two or more such as "sba reload now", fall through to the invalid
			// reply below.
			if (args.length == 1) {
				if (args[0].equals("reload") || args[0].equals("refresh") || args[0].equals("load")) {
					if (sender.hasPermission("scoreboardannouncer.reload")) {
						// Cancels only the timer, so a pending hide task still removes the board
						// shown, before reloading and restarting the timer.
						SBA.runnable.cancel();
						SBA.loadData();
						SBA.startRunnable();
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Reloaded the plugin succesfully.");
						
						return true;
					}
					else {
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] You don't have permission for this.");
						
						return true;
					}
				}
				sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Invalid command.");
				
				return true;
			}
			sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Invalid command.");
			
			return true;
		}
		return false;
	}
}
