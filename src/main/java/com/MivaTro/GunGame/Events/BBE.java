/*
 * Keeps arena players from breaking blocks: the break is cancelled for anyone listed in an arena,
 * and if the block lies outside that arena's start-to-end selection box, the arena manager also
 * removes them.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Utils.Selection.Selection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BBE implements Listener {
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getPlayers().contains(e.getPlayer().getName())) {
				e.setCancelled(true);
				Selection sel = new Selection(a.getStartLocation(), a.getEndLocation());
				if (!(sel.containsPoint(e.getBlock().getLocation()))) {
					ArenaManager.getManager().removePlayer(e.getPlayer(), "Left arena boundaries.");
				};
			};
		};
	}
}
