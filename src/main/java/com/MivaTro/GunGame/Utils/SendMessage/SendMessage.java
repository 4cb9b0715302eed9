/*
 * Sends a player one chat line that starts with bold arrows in the given colour and optional
 * effect. The RESET after the arrows keeps the bold from carrying into the message, so colour and
 * effect are applied again before it. Names go through ChatColor.valueOf, which throws
 * IllegalArgumentException for a name ChatColor lacks.
 */
package com.MivaTro.GunGame.Utils.SendMessage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SendMessage {
	
	public SendMessage(Player p, Colour c, Effect e, String message) {
		header(p, ChatColor.valueOf(c.name()) + "" + ChatColor.valueOf(e.name()) + "" + ChatColor.BOLD + " ▶▶ " + ChatColor.RESET + "" 
				+ ChatColor.valueOf(c.name()) + "" + ChatColor.valueOf(e.name()) + message);
	}
	
	public SendMessage(Player p, Colour c, String message) {
		header(p, ChatColor.valueOf(c.name()) + "" + ChatColor.BOLD + " ▶▶ " + ChatColor.RESET + "" 
				+ ChatColor.valueOf(c.name()) + message);

	}
	
	private void header(Player p, String message) {
		p.sendMessage(message);
	}
}
