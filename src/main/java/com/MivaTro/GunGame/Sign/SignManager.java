/*
 * Drives a straight row of signs for one arena. The first sign shows a join prompt and the arena
 * name, the second shows player count, maximum and status, and each later sign lists up to four
 * player names. loadSigns checks the selection, fills the list and then calls update, which blanks
 * every sign and rewrites them from the arena's current state. update and clear use whatever list
 * the last loadSigns left, so update needs a successful load with at least two signs.
 */
package com.MivaTro.GunGame.Sign;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Utils.Selection.Selection;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class SignManager {

	private ArrayList<Sign> signs = new ArrayList<Sign>();
	private Arena arena;
	
	public SignManager(String name){
		this.arena = ArenaManager.getManager().getArena(name);
	}
	
	public SignManager(Arena arena){
		this.arena = arena;
	}

	public ArrayList<Sign> getSigns() {
		return signs;
	}

	/**
	 * The two corners must be at the same height and in a straight line along X or Z, at least two
	 * blocks long, and every block must be a sign. Signs of an earlier or failed load are dropped.
	 */
	public boolean loadSigns(Location loc1, Location loc2) {
		signs.clear();
		Selection sel = new Selection(loc1, loc2);
		if(sel.getMax().getBlockY() - sel.getMin().getBlockY() != 0){
			return false;
		}
		if(sel.getMax().getBlockX() - sel.getMin().getBlockX() != 0){
			if(sel.getMin().getBlockZ() - sel.getMax().getBlockZ() != 0){
				return false;
			}
		}
		if(sel.getBlocks().size() < 2){
			return false;
		}
		// The first corner's block data is read before the loop so the order can be flipped
		// afterwards. When it is 5 or 2 the list is reversed, which decides which end holds the
		// join sign.
		int direction = loc1.getBlock().getData();
		for (Block b : sel.getBlocks()) {
			BlockState bs = b.getState();
			if (!(bs instanceof Sign)){
				signs.clear();
				return false;
			}
			signs.add((Sign) bs);
		}
		if (direction == 5 || direction == 2){
			Collections.reverse(signs);
		}
		update();
		return true;
	}

	public void update() {
		clear();
		Sign joinSign = signs.get(0);
		Sign statusSign = signs.get(1);
		joinSign.setLine(0, ChatColor.DARK_RED + "GunGames");
		joinSign.setLine(1, "" + ChatColor.BOLD + ChatColor.STRIKETHROUGH + StringUtils.repeat(" ", 32));
		joinSign.setLine(2, "Click to join");
		joinSign.setLine(3, arena.getName());
		statusSign.setLine(0, ChatColor.DARK_RED + "Status");
		statusSign.setLine(1, "" + ChatColor.BOLD + ChatColor.STRIKETHROUGH + StringUtils.repeat(" ", 32));
		statusSign.setLine(2, arena.getPlayers().size() + "/" + arena.getMaxPlayers());
		statusSign.setLine(3, arena.getStatus().toString());
		int line = 0;
		int signIndex = 2;
		ArrayList<String> players = new ArrayList<String>();
		for (String s : arena.getPlayers()) {
			players.add(s);
		}
		// A name past the last sign makes signs.get throw, and the empty catch simply stops the
		// listing. For example, six players and three signs put four names on the third sign, and
		// the fifth name throws.
		try{
		for (String s : players) {
				signs.get(signIndex).setLine(line, s.equals("ExamplePlayer") ? ChatColor.GREEN + s : s);
			line++;
			if (line >= 4) {
				line = 0;
				signIndex++;
			}
		}
		} catch (Exception ex) {}
		// setLine only changes the state object; update writes the text to the block in the world.
		for (Sign sign : signs) {
			sign.update();
		}
	}
	
	public void clear(){
		for (Sign sign : signs) {
			for (int i = 0; i < 4; i++)
				sign.setLine(i, "");
			sign.update();
		}
	}
}
