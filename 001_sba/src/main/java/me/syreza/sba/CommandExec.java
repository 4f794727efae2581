/*
 * Runs the sba and scoreboardannouncer commands. Exactly one argument of reload, refresh or load,
 * sent by someone holding scoreboardannouncer.reload, rereads the config through SBA's static
 * state and restarts the announcement rotation. Any other input gets a gold-and-gray chat error.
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
		if (cmd.getLabel().equals("sba") || cmd.getLabel().equals("scoreboardannouncer")) {
			if (args.length == 1) {
				// The three words mean the same thing, and matching is case-sensitive, so "Reload"
				// is rejected.
				if (!(args[0].equals("reload")) && !(args[0].equals("refresh")) && !(args[0].equals("load"))) {
					sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Invalid command.");
				} else {
					if (sender.hasPermission("scoreboardannouncer.reload")) {
						// Cancels only the rotation, so a pending hide task still removes the board
						// shown, before the config is reread and the rotation restarts from the first
						// message.
						SBA.runnable.cancel();
						SBA.loadData();
						SBA.startRunnable();
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Reloaded the plugin succesfully.");
						return true;
					} else {
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] You don't have permission for this.");
					}
				}
			} else {
				sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GRAY + "~" + ChatColor.GOLD + "] Invalid command.");
			}
		}
		// Every path except a successful reload returns false, which also makes Bukkit show the
		// command's usage text.
		return false;
	}
}
