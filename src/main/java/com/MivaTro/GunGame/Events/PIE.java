/*
 * Routes player interactions in the game. A gold or diamond axe with a set lore marker records
 * per-player corner points, keyed by name, in the public static maps; the gold axe also shows a
 * temporary marker on the clicked block. Right clicks with any lore item fire the player's arena
 * gun. Snowball hits between players of one arena take damage from the shooter's held item, and a
 * lethal one becomes a reset plus death, which respawns the victim and swaps the killer's gun or
 * ends the arena. Signs headed with the game title join arenas and resist breaking.
 */
package com.MivaTro.GunGame.Events;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Guns.Gun;
import com.MivaTro.GunGame.Guns.GunType;
import com.MivaTro.GunGame.Main.GunGame;
import com.MivaTro.GunGame.Utils.BouncyBlock.BouncyBlock;
import com.MivaTro.GunGame.Utils.SendMessage.Colour;
import com.MivaTro.GunGame.Utils.SendMessage.SendMessage;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PIE implements Listener {
	
	/**
	 * Left-click corner of the gold axe selection, per player name; each click replaces the entry.
	 */
	public static HashMap<String, Location> loc1 = new HashMap<String, Location>();
	/**
	 * Right-click corner of the same selection.
	 */
	public static HashMap<String, Location> loc2 = new HashMap<String, Location>();
	
	/**
	 * Left-click corner of the diamond axe sign selection, taken from the clicked block itself.
	 */
	public static HashMap<String, Location> sign1 = new HashMap<String, Location>();
	/**
	 * Right-click corner of the sign selection.
	 */
	public static HashMap<String, Location> sign2 = new HashMap<String, Location>();
	
	/**
	 * Original materials under the temporary marker blocks, read back and removed by the delayed
	 * restore tasks. While one is kept for a block, later clicks on it keep it.
	 */
	private HashMap<Location, Material> maxPointBlocks = new HashMap<Location, Material>();
	/**
	 * Counterpart for the diamond markers from left clicks. A location is added to one map only
	 * while the other lacks it, so it sits in at most one map and the first saved material is the
	 * one restored.
	 */
	private HashMap<Location, Material> minPointBlocks = new HashMap<Location, Material>();
	
	/**
	 * A gold axe whose first lore line equals the marker is the arena selector; either click is
	 * cancelled so the block is neither broken nor used, then right click sets loc2 with a gold
	 * marker and left click sets loc1 with a diamond marker.
	 */
	@EventHandler
	public void onAxeSelect(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Action action = e.getAction();
		
		if (p.getItemInHand().getType() != Material.GOLD_AXE) {
			return;
		}
		if (p.getItemInHand().getItemMeta().getLore() == null) {
			return;
		}
		if (!(p.getItemInHand().getItemMeta().getLore().get(0).equals("§8"))) {
			return;
		}
		
		if (action == Action.RIGHT_CLICK_BLOCK) {
			e.setCancelled(true);
			
			if (loc2.containsKey(p.getName())) {
				loc2.remove(p.getName());
			};
			
			// The stored point is the block in the player's line of sight within 50 blocks, while
			// the marker goes on the clicked block.
			loc2.put(p.getName(), p.getTargetBlock(null, 50).getLocation());
			new SendMessage(p, Colour.GOLD, "Maximum Point selected. \"/gg createarena [name]\" after selecting both points to create an arena.");
			final Block block = e.getClickedBlock();
			// The material is saved before the marker replaces it, unless one is already kept for
			// the block. After 200 ticks (10 s at 20 ticks per second) the first task restores it.
			if (!minPointBlocks.containsKey(block.getLocation())) maxPointBlocks.putIfAbsent(block.getLocation(), block.getType());
			block.setType(Material.GOLD_BLOCK);
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(GunGame.instance,
					new Runnable() {
						@Override
						public void run() {
							// The block is fetched again from its location when the task runs, so
							// the current world block is the one changed.
							Block b = block.getLocation().getBlock();
							Material original = maxPointBlocks.remove(b.getLocation());
							if (original != null) b.setType(original);
								
						}
					}, 200);
		};
		
		if (action == Action.LEFT_CLICK_BLOCK) {
			e.setCancelled(true);
			
			if (loc1.containsKey(p.getName())) {
				loc1.remove(p.getName());
			};
			
			loc1.put(p.getName(), p.getTargetBlock(null, 50).getLocation());
			
			new SendMessage(p, Colour.GOLD, "Minimum Point selected. \"/gg createarena [name]\" after selecting both points to create an arena.");
			final Block block = e.getClickedBlock();
			// Worked case: a right click on stone at tick 0 saves stone in the max map; a left
			// click on the same block at tick 50 saves nothing here but shows diamond; the gold
			// task at tick 200 puts stone back, and this task at tick 250 finds no entry and
			// leaves the block alone.
			if (!maxPointBlocks.containsKey(block.getLocation())) minPointBlocks.putIfAbsent(block.getLocation(), block.getType());
			block.setType(Material.DIAMOND_BLOCK);
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(GunGame.instance,
					new Runnable() {
						@Override
						public void run() {
							Block b = block.getLocation().getBlock();
							Material original = minPointBlocks.remove(b.getLocation());
							if (original != null) b.setType(original);
								
						}
					}, 200);
		};
	}
	
	/**
	 * Sign region selector: a diamond axe with its own lore marker; unlike the gold axe, it stores
	 * the clicked block's location and places no marker.
	 */
	@EventHandler
	public void onSignSelect(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Action action = e.getAction();
		
		if (p.getItemInHand().getType() != Material.DIAMOND_AXE) {
			return;
		}
		if (p.getItemInHand().getItemMeta().getLore() == null) {
			return;
		}
		if (!(p.getItemInHand().getItemMeta().getLore().get(0).equals("§4§2"))) {
			return;
		}
	
		if (action == Action.RIGHT_CLICK_BLOCK) {
			e.setCancelled(true);
			
			if (sign2.containsKey(p.getName())) {
				sign2.remove(p.getName());
			}
			sign2.put(p.getName(), e.getClickedBlock().getLocation());
			
			new SendMessage(p, Colour.GOLD, "Maximum Point selected. \"/gg setsigns [arenaName]\" after selecting both points to define arena signs.");
		}
		
		if (action == Action.LEFT_CLICK_BLOCK) {
			e.setCancelled(true);
			
			if (sign1.containsKey(p.getName())) {
				sign1.remove(p.getName());
			}
			sign1.put(p.getName(), e.getClickedBlock().getLocation());
			
			new SendMessage(p, Colour.GOLD, "Minimum Point selected. \"/gg setsigns [arenaName]\" after selecting both points to define arena signs.");
		}
	}
	
	/**
	 * All four interact handlers in this class receive each PlayerInteractEvent; cancelling it in
	 * one does not stop the others, since none sets ignoreCancelled. Here any right click with a
	 * lore-bearing item fires the gun, whatever the lore says.
	 */
	@EventHandler
	public void onGunShoot(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Action action = e.getAction();
		
		if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if (p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) {
			return;
		}
		
		if (p.getItemInHand().getItemMeta().getLore() == null) {
			return;
		}
		
			for (Arena a : Arena.arenaObjects) {
				if (a.getPlayers().contains(p.getName())) {
					// Fires once per arena that lists the player, using the gun object that arena
					// keeps for them, which death replaces through setGun.
					a.getGun(p).shoot();
				}
			}
	}
	
	/**
	 * Handles only hits where victim and attacker are players in the same arena: snowball hits get
	 * weapon damage, and direct player hits are cancelled.
	 */
	@EventHandler
	public void onSnowballDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {

			if (e.getDamager() instanceof Snowball) {
				Snowball snowball = (Snowball) e.getDamager();
				
				if (snowball.getShooter() instanceof Player) {
					for (Arena a : Arena.arenaObjects) {
						if (a.getPlayers().contains(((Player) snowball.getShooter()).getName()) && a.getPlayers().contains(((Player) e.getEntity()).getName())) {
							
							Player p = (Player) snowball.getShooter();
							if (!(p.getItemInHand() == null) && !(p.getItemInHand().getType() == Material.AIR)) {
								if (p.getItemInHand().getItemMeta().getLore() == null) {
									return;
								}
								// Damage comes from the shooter's held item at the moment the hit
								// lands, not from the snowball, so switching items mid-flight
								// changes it; an unlisted lore line keeps the event's own damage.
								if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§0")) {
									e.setDamage(4);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§1")) {
									e.setDamage(4);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§2")) {
									e.setDamage(10);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§3")) {
									e.setDamage(10);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§4")) {
									e.setDamage(6);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§5")) {
									e.setDamage(6);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§6")) {
									e.setDamage(5);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§9")) {
									e.setDamage(5);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§0§1")) {
									e.setDamage(15);
								} else if (p.getItemInHand().getItemMeta().getLore().get(0).equals("§0§2")) {
									e.setDamage(20);
								}
								
								// Worked case: a victim at 8 health hit for 10 gives -2, so the
								// hit is cancelled, health is set to 20 and death runs; at 12
								// health the hit lands and leaves 2.
								if ((((Player) e.getEntity()).getHealth() - e.getDamage()) <= 0) {
									e.setCancelled(true);
									((Player) e.getEntity()).setHealth(20);
	
									// The block is spawned at the victim's location before death
									// teleports them away.
									BouncyBlock b = new BouncyBlock(Material.REDSTONE_BLOCK, 5, GunGame.instance);
									b.spawn(e.getEntity().getLocation());
									b.setEffect(true);
									death((Player) e.getEntity(), p, a);
								}
							} else {
								// An empty shooter hand ends the whole handler, skipping any later
								// arenas.
								return;
							}
						}
					}
				}
			} else if (e.getDamager() instanceof Player) {
				for (Arena a : Arena.arenaObjects) {
					if (a.getPlayers().contains(((Player) e.getEntity()).getName()) && a.getPlayers().contains(((Player) e.getDamager()).getName())) {
						e.setCancelled(true);
					};
				};
					
			};
		}
	}

	
	/**
	 * Right-clicking a sign whose first line equals the dark red heading, case ignored, joins the
	 * player to the arena named on the sign's fourth line.
	 */
	@EventHandler
	public void onSignInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Action action = e.getAction();
		
		if (action == Action.RIGHT_CLICK_BLOCK) {
			Block b = e.getClickedBlock();
			
			if (b.getType() == Material.SIGN || b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) {
				Sign s = (Sign) b.getState();
				String[] lines = s.getLines();
	
				if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames")) {
					e.setCancelled(true);
					
					String arenaName = lines[3];
					
					ArenaManager.getManager().addPlayers(p, arenaName);
				}
			}
		}
	}
	
	/**
	 * Cancels breaking a sign headed as a game or status sign, or breaking a block that has such a
	 * sign as a post above it or as a wall sign beside it on any of the four sides.
	 */
	@EventHandler
	public void onSignBlockBreak(BlockBreakEvent e) {
		Block b = e.getBlock();
		
		if (b.getType() == Material.SIGN || b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) {
			Sign s = (Sign) b.getState();
			String[] lines = s.getLines();
			
			if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames") || lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "Status")) {
				e.setCancelled(true);
			}
		}
		
		// Neighbour checks need the exact type: only a post counts above, and only wall signs
		// count at the sides.
		Block above = b.getRelative(BlockFace.UP);
        Block north = b.getRelative(BlockFace.NORTH);
        Block east = b.getRelative(BlockFace.EAST);
        Block south = b.getRelative(BlockFace.SOUTH);
        Block west = b.getRelative(BlockFace.WEST);

        if (above.getType().equals(Material.SIGN_POST)) {
        	Sign s = (Sign) above.getState();
        	String[] lines = s.getLines();
			if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames") || lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "Status")) {
				e.setCancelled(true);
			}
        }
        
        if (north.getType().equals(Material.WALL_SIGN)) {
        	Sign s = (Sign) north.getState();
        	String[] lines = s.getLines();
			if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames") || lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "Status")) {
				e.setCancelled(true);
			}
        }
        
        if (east.getType().equals(Material.WALL_SIGN)) {
        	Sign s = (Sign) east.getState();
        	String[] lines = s.getLines();
			if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames") || lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "Status")) {
				e.setCancelled(true);
			}
        }
        
        if (south.getType().equals(Material.WALL_SIGN)) {
        	Sign s = (Sign) south.getState();
        	String[] lines = s.getLines();
			if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames") || lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "Status")) {
				e.setCancelled(true);
			}
        }
        
        if (west.getType().equals(Material.WALL_SIGN)) {
        	Sign s = (Sign) west.getState();
        	String[] lines = s.getLines();
			if (lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "GunGames") || lines[0].equalsIgnoreCase(ChatColor.DARK_RED + "Status")) {
				e.setCancelled(true);
			}
        }

	}
	
	/**
	 * Resets the victim and moves them to a random join location, then, when the killer holds a
	 * lore item, announces the kill and either ends the arena or replaces the killer's gun with
	 * the type the matched branch names.
	 */
	public void death(Player player, Player killer, Arena a) {
		
		// Health is taken from the killer's maximum, not the victim's.
		player.setHealth(killer.getMaxHealth());
		player.setFallDistance(0);
		player.setFireTicks(0);
		// Any of the arena's join locations, picked at random.
		player.teleport(a.getJoinLocations().get( new Random().nextInt(a.getJoinLocations().size())));

		// Without a held lore item, the victim is only respawned, with no message and no gun
		// change.
		if (!(killer.getItemInHand() == null) && !(killer.getItemInHand().getType() == Material.AIR)) {
			if (killer.getItemInHand().getItemMeta().getLore() == null) {
				return;
			}
			// The gun name is read before setGun, so the message names the weapon that scored the
			// kill; a lore line matching no branch below leaves the killer's gun unchanged.
			a.sendMessage(ChatColor.BLUE + player.getName() + ChatColor.GREEN + " was shot by " + ChatColor.RED + killer.getName() + ChatColor.GREEN + " using " + a.getGun(killer).getName() + ChatColor.GREEN + "!");
			if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§0§2")) {
				// Last gun: the killer wins the arena
				player.setHealth(killer.getMaxHealth());
				player.setFallDistance(0);
				player.setFireTicks(0);
				// endArena gets the arena name and the win message, and nothing further runs for
				// this kill.
				ArenaManager.getManager().endArena(a.getName(), killer.getName()  + " has won the arena!");
				return;

			} else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§0")) {
				// Makarov
				killer.getInventory().remove(killer.getInventory().getItem(0));
				// Inventory.remove above drops every stack matching the item in slot 0, not just
				// that slot; the new gun then goes wherever addItem finds room, and setGun hands
				// it to the arena.
				Gun g = new Gun(GunType.MAKAROV, killer.getName(), Sound.ZOMBIE_METAL, GunType.getGun(GunType.MAKAROV).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());

			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§1")) {
				// SPAS-12
				killer.getInventory().remove(killer.getInventory().getItem(0));
				// Same swap as the branch above; only the gun type and firing sound differ from
				// branch to branch.
				Gun g = new Gun(GunType.SPAS, killer.getName(), Sound.GHAST_FIREBALL, GunType.getGun(GunType.SPAS).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§2")) {
				// M9 Stakeout
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.STAKEOUT, killer.getName(), Sound.ITEM_BREAK, GunType.getGun(GunType.STAKEOUT).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§3")) {
				// AK74U
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.AK74U, killer.getName(), Sound.NOTE_SNARE_DRUM, GunType.getGun(GunType.AK74U).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§4")) {
				// Famas
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.FAMAS, killer.getName(), Sound.NOTE_SNARE_DRUM, GunType.getGun(GunType.FAMAS).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§5")) {
				// HK21
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.HK21, killer.getName(), Sound.GHAST_FIREBALL, GunType.getGun(GunType.HK21).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§6")) {
				// M60
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.M60, killer.getName(), Sound.ITEM_BREAK, GunType.getGun(GunType.M60).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§9")) {
				// China Lake
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.CHINALAKE, killer.getName(), Sound.EXPLODE, GunType.getGun(GunType.CHINALAKE).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}
			else if (killer.getItemInHand().getItemMeta().getLore().get(0).equals("§0§1")) {
				// Crossbow
				killer.getInventory().remove(killer.getInventory().getItem(0));
				Gun g = new Gun(GunType.CROSSBOW, killer.getName(), Sound.EXPLODE, GunType.getGun(GunType.CROSSBOW).getItemMeta().getDisplayName());
				a.setGun(killer, g);
				killer.getInventory().addItem(g.getGun());
			}

		}
	}
}
