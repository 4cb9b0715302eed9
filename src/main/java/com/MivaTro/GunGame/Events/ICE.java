/*
 * Blocks inventory use by arena players: both inventory clicks and inventory opens are cancelled
 * when the acting player's name appears in any arena's player list.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class ICE implements Listener {
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getWhoClicked().getName())) {
				e.setCancelled(true);
			}
		}
	}
	
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				e.setCancelled(true);
			}
		}
	}
}
