/*
 * Handles the sba and scoreboardannouncer commands. With exactly one argument of reload, refresh
 * or load, and the reload permission, it rereads the configuration through SBA, restarts the
 * broadcast timer and reports success. Every other form gets an error message instead.
 */
package me.syreza.sba;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class CommandExec implements CommandExecutor {
	
	Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("ScoreBoardAnnouncer");

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Both registered names share this executor, so the label is checked for either one; any
		// other label falls through without a reply.
		if(cmd.getLabel().equals("sba") || cmd.getLabel().equals("scoreboardannouncer")) {
			if(args.length == 1) {
				if(args[0].equals("reload") || args[0].equals("refresh") || args[0].equals("load")) {
					if(sender.hasPermission("scoreboardannouncer.reload")) {
						// Cancels only the timer, so pending board removals still run, before the
						// data is reloaded and the timer restarted.
						SBA.runnable.cancel();	
						SBA.loadData();
						SBA.startRunnable();
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Reloaded the plugin succesfully.");
					}
					else {
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] You don't have permission for this.");
					}
				}
				else {
					sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Invalid command.");
				}
			}
			else {
				sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Invalid command.");
			}
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}

}
