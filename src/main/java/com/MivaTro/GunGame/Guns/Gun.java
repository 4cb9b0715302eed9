/*
 * Tracks one player's gun: the constructor sets ammo stats by type, shoot fires fast snowballs and
 * spends rounds, and reload refills the magazine from a spare clip on a once-a-second scheduler
 * countdown. When rounds and clips are both gone, reload instead ends the owner's arena if every
 * player there is also out of ammo. The slot-0 item's display name mirrors the counts, the owner
 * is looked up by name on each use, and reset cancels a pending reload and refills everything.
 */
package com.MivaTro.GunGame.Guns;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Main.GunGame;
import com.MivaTro.GunGame.Utils.SendMessage.Colour;
import com.MivaTro.GunGame.Utils.SendMessage.SendMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Gun{
	
	private JavaPlugin instance;
	
	private Integer maxRounds;
	private Integer RPS;
	private Integer reloadTime;
	/**
	 * rounds is the loaded magazine, counting down from maxRounds; clips counts spare magazines
	 * from maxClips, and each finished reload spends one.
	 */
	private Integer rounds;
	private Integer clips;
	private Integer maxClips;
	private String owner;
	private String name;
	private Sound sound;
	private ItemStack gun;
	/**
	 * Set while a reload timer is pending so further calls don't schedule a second one; cleared
	 * when the timer finishes or on reset.
	 */
	private boolean isReloading = false;
	private BukkitRunnable reloadTask;

	public ItemStack getGun(){
		return gun;
	}
	
	public Gun(GunType type,String owner,Sound sound,String name){
		this.owner = owner;
		this.instance = GunGame.instance;
		this.sound = sound;
		this.name = name;
		// Every type starts full. FAMAS, for instance, fires 30 + 3 × 30 = 120 shots in all: the
		// loaded magazine plus one magazine per clip.
		switch(type){
			case PYTHON:
				clips = 4;
				maxClips = 4;
				this.RPS = 10;
				this.reloadTime = 1;
				this.rounds = 6;
				this.maxRounds = 6;
				break;
			case MAKAROV:
				this.clips = 4;
				this.maxClips = 4;
				this.RPS = 10;
				this.reloadTime = 1;
				this.rounds = 8;
				this.maxRounds = 8;
				break;
			case SPAS:
				this.clips = 4;
				this.maxClips = 4;
				this.RPS = 1;
				this.reloadTime = 1;
				this.rounds = 8;
				this.maxRounds = 8;
				break;
			case STAKEOUT:
				this.clips = 4;
				this.maxClips = 4;
				this.RPS = 1;
				this.reloadTime = 1;
				this.rounds = 4;
				this.maxRounds = 4;
				break;
			case AK74U:
				this.clips = 4;
				this.maxClips = 4;
				this.RPS = 12;
				this.reloadTime = 1;
				this.rounds = 30;
				this.maxRounds = 30;
				break;
			case FAMAS:
				this.clips = 3;
				this.maxClips = 3;
				this.RPS = 7;
				this.reloadTime = 1;
				this.rounds = 30;
				this.maxRounds = 30;
				break;	
			case HK21:
				this.clips = 4;
				this.maxClips = 4;
				this.RPS = 12;
				this.reloadTime = 1;
				this.rounds = 30;
				this.maxRounds = 30;
				break;
			case M60:
				this.clips = 2;
				this.maxClips = 2;
				this.RPS = 8;
				this.reloadTime = 1;
				this.rounds = 100;
				this.maxRounds = 100;
				break;
			case CHINALAKE:
				this.clips = 2;
				this.maxClips = 2;
				this.RPS = 2;
				this.reloadTime = 2;
				this.rounds = 2;
				this.maxRounds = 2;
				break;
			case CROSSBOW:
				this.clips = 3;
				this.maxClips = 3;
				this.RPS = 2;
				this.reloadTime = 4;
				this.rounds = 1;
				this.maxRounds = 1;
				break;
		}
		this.gun = GunType.getGun(type);
	}

	public void shoot(){
		// clips >= 0 lets the last magazine fire after the final clip is spent; an empty magazine
		// sends the call to reload instead.
		if(rounds > 0 && clips >= 0){
			rounds--;
			Player p = Bukkit.getPlayer(owner);
			Snowball snow = p.launchProjectile(Snowball.class);
			snow.setVelocity(snow.getVelocity().multiply(10));
			p.getWorld().playSound(p.getLocation(), sound, 20, 20 );
			if(Bukkit.getPlayer(owner).getInventory().getItem(0) != null){
				ItemMeta meta = Bukkit.getPlayer(owner).getInventory().getItem(0).getItemMeta();
				// After one shot from a full FAMAS this reads 29 | 3.
				meta.setDisplayName(name + ChatColor.RED + "       " + "\u00AB " + rounds + " | " + clips + " \u00BB");
				Bukkit.getPlayer(owner).getInventory().getItem(0).setItemMeta(meta);
			}
			// Returning skips the click sound below, so it plays after a shot that leaves rounds
			// and after a trigger pull on an empty gun.
			if(rounds == 0){
				reload();
				return;
			}
		}else{
			reload();
		}
		Bukkit.getPlayer(owner).playSound(Bukkit.getPlayer(owner).getLocation(), Sound.ITEM_BREAK, 20, 20);
	}

	public void reload(){
		
		// Out of ammo entirely: the owner's arena ends once all of its players are out too
		if(rounds == 0 && clips == 0){
			for(Arena arena:Arena.arenaObjects){
				if(arena.getPlayers().contains(owner)){
					for(String name:arena.getPlayers()){
						Player p = Bukkit.getPlayer(name);
						// Any player still holding ammo stops the check, so the arena ends only
						// when the last one runs dry.
						if(arena.getGun(p).clips != 0 || arena.getGun(p).rounds != 0){
							return;
						}
					}
					ArenaManager.getManager().endArena(arena.getName(),"All players ran out of ammo.");
					return;
				}
			}	
		}
		
		if(rounds == 0 && clips > 0){
			if(isReloading == false){
				isReloading = true;
				ItemStack held = Bukkit.getPlayer(owner).getInventory().getItem(0);
				ItemMeta meta = (held != null ? held : gun).getItemMeta();
				meta.setDisplayName(name + "       " + ChatColor.RED + "\u00AB RELOADING \u00BB");
				if(held != null) held.setItemMeta(meta);
				reloadTask = new BukkitRunnable(){

					int countdown = reloadTime;

					public void run(){
						countdown--;
						// The timer runs at once, then every 20 ticks, so it finishes on its
						// reloadTime + 1th run: CROSSBOW (4) counts 3, 2, 1, 0, -1 and refills 80
						// ticks after the reload began.
						if(countdown < 0){
							cancel();
							rounds = maxRounds;
							if(clips > 0){
								clips--;
							}
							// Reuses the meta taken when the reload began, renamed with the new
							// counts, on slot 0 only while it still holds this gun.
							meta.setDisplayName(name + ChatColor.RED + "       " + "\u00AB " + rounds + " | " + clips + " \u00BB");
							if(Bukkit.getPlayer(owner).getInventory().getItem(0) != null && gun.getItemMeta().getLore().equals(Bukkit.getPlayer(owner).getInventory().getItem(0).getItemMeta().getLore())){
								Bukkit.getPlayer(owner).getInventory().getItem(0).setItemMeta(meta);
							}
							isReloading = false;
							new SendMessage(Bukkit.getPlayer(owner),Colour.GREEN,"Gun Reloaded...");
						}
					}	
				};
				reloadTask.runTaskTimer(instance, 0, 20);
			}else{
				new SendMessage(Bukkit.getPlayer(owner),Colour.RED,"Gun Reloading...");
			}
		}
	}
	
	public void reset(){
		// Without this, a pending timer would later overwrite the refilled counters and spend a
		// clip.
		if(reloadTask != null) reloadTask.cancel();
		rounds = maxRounds;
		clips = maxClips;
		isReloading = false;
	}
	
	public String getName(){
		return name;
	}
}
