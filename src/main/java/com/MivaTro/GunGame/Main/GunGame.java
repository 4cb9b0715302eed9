/*
 * Bukkit plugin entry point. On enable it registers three command aliases, loads the arenas and
 * registers ten event listeners. On both enable and disable it then sends every arena player back
 * to the lobby with their saved items, and queues the plugin's classes with BackgroundLoader.
 * updatePlayers reads the static Arena.arenaObjects list and the ArenaManager inv and armour maps,
 * which are keyed by player name, so arenas must be loaded before it runs.
 */
package com.MivaTro.GunGame.Main;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Commands.GunGameMain;
import com.MivaTro.GunGame.Events.BBE;
import com.MivaTro.GunGame.Events.BPE;
import com.MivaTro.GunGame.Events.ECBE;
import com.MivaTro.GunGame.Events.FLCE;
import com.MivaTro.GunGame.Events.ICE;
import com.MivaTro.GunGame.Events.PDIE;
import com.MivaTro.GunGame.Events.PIE;
import com.MivaTro.GunGame.Events.PJE;
import com.MivaTro.GunGame.Events.PLE;
import com.MivaTro.GunGame.Events.PME;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class GunGame extends JavaPlugin {
    /**
     * Static handle to the running plugin. It is assigned only after the three GunGameMain objects
     * are built, so their constructors cannot read it from this enable.
     */
    public static JavaPlugin instance;
    
    public void onEnable() {
    	new GunGameMain("gg");
		new GunGameMain("gungames");
		new GunGameMain("gungame");
        instance = this;
        if (this.getConfig() == null){
        	saveConfig();
        }
        // Arenas are loaded before the listeners are registered and before updatePlayers walks
        // Arena.arenaObjects.
        ArenaManager.getManager().loadArenas();
        this.getServer().getPluginManager().registerEvents(new PIE(), this);
        this.getServer().getPluginManager().registerEvents(new PLE(), this);
        this.getServer().getPluginManager().registerEvents(new PME(), this);
        this.getServer().getPluginManager().registerEvents(new BBE(), this);
        this.getServer().getPluginManager().registerEvents(new BPE(), this);
        this.getServer().getPluginManager().registerEvents(new FLCE(), this);
        this.getServer().getPluginManager().registerEvents(new PJE(), this);
        this.getServer().getPluginManager().registerEvents(new ICE(), this);
        this.getServer().getPluginManager().registerEvents(new PDIE(), this);
        this.getServer().getPluginManager().registerEvents(new ECBE(), this);
        updatePlayers();
        loadBackground();
    }
    
    public void onDisable() {
    	// The same cleanup runs on shutdown, so players still in a match go back to the lobby with
    	// their stored items instead of keeping game gear.
    	updatePlayers();
    	loadBackground();
    }
    
    /**
     * Passes fully qualified names to BackgroundLoader, grouped as arenas, commands, events,
     * utilities, guns and signs. These are plain strings, so the compiler does not catch a renamed
     * or moved class here.
     */
    private void loadBackground(){
    	//Load Arenas
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Arena.Arena");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Arena.ArenaManager");
		//Load Commands
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Commands.Commands");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Commands.GunGameCommand");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Commands.GunGameMain");
		//Load Events
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.BBE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.BPE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.FLCE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.ICE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.PDIE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.PIE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.PJE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.PLE");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Events.PME");
		//Load Utils
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Utils.EnchantGlow.EnchantGlow");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Utils.Selection.Selection");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Utils.SendMessage.Colour");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Utils.SendMessage.Effect");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Utils.SendMessage.SendMessage");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Utils.BouncyBlock.BouncyBlock");
		//Load Guns
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Guns.Gun");
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Guns.GunType");
		//SignManager
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Sign.SignManager");
    }
    
    private void updatePlayers(){
    	for (Arena arena : Arena.arenaObjects){
    		// place counts the players handled so far in this arena. When it equals the arena's
    		// player count, the arena list is emptied.
    		int place = 0;
			// Iterating over a copy lets it.remove() drop entries without touching the arena's own
			// list during the loop. For example, with three players the third pass makes place 3,
			// which equals the size, so the arena list is cleared.
			ArrayList<String> players = new ArrayList<String>(arena.getPlayers());
			Iterator<String> it=players.iterator();
			while(it.hasNext()){
				place++;
				Player p = Bukkit.getPlayer(it.next());
				// Armour and inventory are wiped first so game items are not mixed in with the
				// restored ones.
				p.getInventory().setArmorContents(null);
				p.getInventory().clear();
				p.setHealth(p.getMaxHealth());
				p.setFireTicks(0);
				p.teleport(arena.getLobby());
				p.getInventory().setContents(ArenaManager.inv.get(p.getName()));
				p.getInventory().setArmorContents(ArenaManager.armour.get(p.getName()));
				it.remove();
				if (place == arena.getPlayers().size()) {
					arena.getPlayers().clear();
				}
			}
    	}
    }
}
