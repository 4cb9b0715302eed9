/*
 * When a player quits or is kicked, each arena whose player list holds their name triggers one
 * removal through the arena manager with the same reason text, so kicks and quits are handled
 * alike.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PLE implements Listener {
	
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				ArenaManager.getManager().removePlayer(e.getPlayer(), "Left the arena.");
			};
		};
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				ArenaManager.getManager().removePlayer(e.getPlayer(), "Left the arena.");
			};
		};
	}
}
