/*
 * Removes a returning player from play while an arena still lists their name, checking at both
 * login and join and passing the reason text to the arena manager once for each arena that lists
 * them.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class PJE implements Listener {
	
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				ArenaManager.getManager().removePlayer(e.getPlayer(), "Left the arena.");
			};
		};
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				ArenaManager.getManager().removePlayer(e.getPlayer(), "Left the arena.");
			};
		};
	}
}
