/*
 * Freezes hunger for arena players by cancelling each food level change for anyone whose name is
 * in any arena's player list.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FLCE implements Listener {
	
	
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getEntity().getName())) {
				e.setCancelled(true);
			};
		};
	}
}
