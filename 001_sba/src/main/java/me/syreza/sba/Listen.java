package me.syreza.sba;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class Listen implements Listener {

	public Listen(Plugin plugin) {
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// A player who joins while a board is shown gets it at once.
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		SBA.sendPlayerCurrentMessage(event.getPlayer());
	}
}
