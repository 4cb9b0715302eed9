package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Utils.BouncyBlock.BouncyBlock;

import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

/**
 * A falling block of a BouncyBlock never becomes a block: the change is cancelled and the falling
 * block removed. Every other block change is left alone.
 */
public class ECBE implements Listener {

	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent e) {
		if (e.getEntity() instanceof FallingBlock && e.getEntity().hasMetadata("BouncyBlock")) {
			e.setCancelled(true);
			e.getEntity().remove();
			((BouncyBlock) e.getEntity().getMetadata("BouncyBlock").get(0).value()).land(e.getBlock().getLocation());
		}
	}
}
