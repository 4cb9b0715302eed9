/*
 * Listens for movement of players in any arena: a player whose position falls outside the box
 * between the arena's start and end locations is removed, and while the arena is joinable or
 * starting the move is cancelled so they stay put.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Arena.Status;
import com.MivaTro.GunGame.Utils.Selection.Selection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PME implements Listener{

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		
		for(Arena arena:Arena.arenaObjects){
			if(arena.getPlayers().contains(e.getPlayer().getName())){
				Selection select = new Selection(arena.getStartLocation(),arena.getEndLocation());
				if(!(select.containsPoint(e.getPlayer().getLocation()))){
					ArenaManager.getManager().removePlayer(e.getPlayer(), "Left arena boundaries.");
					// Skips the freeze below for a player who was just removed.
					continue;
				}
				
				if(arena.getStatus() == Status.STARTING || arena.getStatus() == Status.JOINABLE){
					e.getPlayer().teleport(e.getPlayer().getLocation());
					e.setCancelled(true);
				}
			}
		}	
	}
}
