/*
 * Cancels each item drop by a player whose name is listed in any arena, so the item stays in their
 * inventory.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PDIE implements Listener {
	
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				e.setCancelled(true);
			};
		};
	}
}
