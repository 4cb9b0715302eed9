/*
 * Handles the gungames chat command for players by checking the subcommand and its argument count,
 * then running an arena action or showing help. onCommand calls isValid first, and only a valid
 * line reaches command, which parses the name with Commands.valueOf and reads args[1] without its
 * own bounds check. Each branch of command checks its own permission before it looks up or changes
 * arenas through ArenaManager and Arena.arenas. CREATEARENA also reads the per-player positions
 * held in PIE.loc1 and PIE.loc2.
 */
package com.MivaTro.GunGame.Commands;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Arena.Status;
import com.MivaTro.GunGame.Events.PIE;
import com.MivaTro.GunGame.Main.GunGame;
import com.MivaTro.GunGame.Utils.SendMessage.Colour;
import com.MivaTro.GunGame.Utils.SendMessage.SendMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Alias extends GunGameCommand {

	public Alias(String command) {
		super(command);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Other command names fall through and still return true, so Bukkit prints no usage text
		// for them.
		if (cmd.getName().equalsIgnoreCase("gungames")) {
			// A console or command-block sender gets false here, which makes Bukkit show the
			// command's usage message.
			if (!(sender instanceof Player)) {
				return false;
			}
			Player player = (Player) sender;
			// isValid must come first: valueOf throws on an unknown name, and command reads
			// args[1] with no length check. Locale.ROOT keeps the uppercasing the same in every
			// locale, so in a Turkish locale "join" still becomes JOIN rather than a form with a
			// dotted capital I.
			if (this.isValid(args)) {
				this.command(Commands.valueOf(args[0].toUpperCase(Locale.ROOT)), args, player);
			} else {
				displayHelp(player);
			}
		}
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		return null;
	}

	/**
	 * Expects a command and args already checked by isValid, so args[1] exists for every case that
	 * reads it. Each failure is reported to the player as a chat message, and no exception is
	 * thrown.
	 */
	public void command(Commands command, String args[], Player player) {
		switch (command) {
			case JOIN:
				if(player.hasPermission("GunGames.arena.join")){
					ArenaManager.getManager().addPlayers(player, args[1]);
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case LEAVE:
				if(player.hasPermission("GunGames.arena.leave")){
					ArenaManager.getManager().removePlayer(player, "Left the arena.");
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case START:
				if(player.hasPermission("GunGames.arena.start")){
					if(Arena.arenas.contains(args[1])){
						// A start is refused only when the arena is INGAME and has at least one
						// player. An INGAME arena with no players passes this check and is started
						// again.
						if((ArenaManager.getManager().getArena(args[1]).getPlayers().size()>0) && ArenaManager.getManager().getArena(args[1]).getStatus() == Status.INGAME){
							new SendMessage(player, Colour.GOLD, "Arena already started.");
							break;
						}
						ArenaManager.getManager().start(ArenaManager.getManager().getArena(args[1]));
					} else {
						new SendMessage(player, Colour.RED, "Sorry, the arena [" + args[1] + "] could not be found.");
					}
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case STOP:
				if(player.hasPermission("GunGames.arena.stop")){
					if(Arena.arenas.contains(args[1])){
						if (ArenaManager.getManager().getArena(args[1]).getStatus() == Status.INGAME) {
							ArenaManager.getManager().endArena(args[1], "Arena forcefully ended by " + player.getName() + ".");
						} else {
							new SendMessage(player, Colour.GOLD, "Arena not in game.");
						}
					} else {
						new SendMessage(player, Colour.RED, "Sorry, the arena [" + args[1] + "] could not be found.");
					}
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case CREATEARENA:
				if(player.hasPermission("GunGames.arena.create")){
					// Both stored positions, keyed by player name, must exist before creation.
					// Otherwise the player is pointed to /gg giveaxe.
					if(PIE.loc1.containsKey(player.getName()) && PIE.loc2.containsKey(player.getName())){
						if(!Arena.arenas.contains(args[1])){
							// The new arena begins with one spawn location, the creator's current
							// position. The same position is also passed as the last argument to
							// createArena.
							ArrayList<Location> loc = new ArrayList<Location>();
							loc.add(player.getLocation());
							ArenaManager.getManager().createArena(args[1], loc, PIE.loc1.get(player.getName()), PIE.loc2.get(player.getName()), player.getLocation());
							new SendMessage(player, Colour.GOLD, "Arena ["+ args[1] +"] created successfully.");
						} else {
							new SendMessage(player, Colour.RED, "Sorry, arena [" + args[1] + "] already exists.");
						}
					} else {
						new SendMessage(player, Colour.RED, "Please make an arena region selection first (/gg giveaxe).");
					}
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case DELETEARENA:
				if(player.hasPermission("GunGames.arena.delete")){
					if(Arena.arenas.contains(args[1])){
						ArenaManager.getManager().deleteArena(args[1]);
						new SendMessage(player, Colour.GOLD, "Arena Deleted.");
					} else {
						new SendMessage(player, Colour.RED, "Sorry, the arena [" + args[1] + "] could not be found.");
					}
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case GIVEAXE:
				if(player.hasPermission("GunGames.arena.giveaxe")){
					ItemStack item = new ItemStack(Material.GOLD_AXE);
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(ChatColor.GOLD + "GunGames Arena Creation");
					ArrayList<String> lore = new ArrayList<String>();
					// This line holds only a formatting code and no text, so it shows as a blank
					// spacer above the description.
					lore.add("§8");
					lore.add("Use this item to");
					lore.add("select the region in");
					lore.add("which you wish to");
					lore.add("create an arena.");
					meta.setLore(lore);
					item.setItemMeta(meta);
					player.getInventory().addItem(item);
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case ADDSPAWN:
				if(player.hasPermission("GunGames.arena.addspawn")){
					if(Arena.arenas.contains(args[1])){
						Arena arena = ArenaManager.getManager().getArena(args[1]);
						arena.addJoinLocation(player.getLocation());
						new SendMessage(player, Colour.GOLD, "Spawn point added.");
					} else {
						new SendMessage(player, Colour.RED, "Sorry, the arena [" + args[1] + "] could not be found.");
					}
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			case SETLOBBY:
				if(player.hasPermission("GunGames.arena.setlobby")){
					if(Arena.arenas.contains(args[1])){
						Arena arena = ArenaManager.getManager().getArena(args[1]);
						arena.setLobby(player.getLocation());
						new SendMessage(player, Colour.GOLD, "Lobby location set.");
					} else {
						new SendMessage(player, Colour.RED, "Sorry, the arena [" + args[1] + "] could not be found.");
					}
				} else {
					new SendMessage(player, Colour.RED, "Sorry, you don't have permission.");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns true only when args[0] matches a Commands name, ignoring case, and the number of
	 * arguments is exactly right for it. LEAVE and GIVEAXE take no name, so the length must be 1.
	 * Every other handled command takes one arena name, so the length must be 2. For example,
	 * "join" alone has length 1 and returns false, and so does "join a b" with length 3. Both
	 * cases lead to the help text.
	 */
	public boolean isValid(String args[]) {
		if (args.length < 1) {
			return false;
		}
		for (Commands command : Commands.values()) {
			if (args[0].equalsIgnoreCase(command.name())) {
				// When a name matches but the count is wrong, break leaves the switch and the loop
				// goes on. No other constant can match, so the method ends with false.
				switch (command) {
					case JOIN:
						if (args.length == 2) {
							return true;
						}
						break;
					case LEAVE:
						if (args.length == 1) {
							return true;
						}
						break;
					case START:
						if (args.length == 2) {
							return true;
						}
						break;
					case STOP:
						if (args.length == 2) {
							return true;
						}
						break;
					case CREATEARENA:
						if (args.length == 2) {
							return true;
						}
						break;
					case DELETEARENA:
						if (args.length == 2) {
							return true;
						}
						break;
					case GIVEAXE:
						if (args.length == 1) {
							return true;
						}
						break;
					case ADDSPAWN:
						if (args.length == 2) {
							return true;
						}
						break;
					case SETLOBBY:
						if (args.length == 2) {
							return true;
						}
						break;
					default:
						break;
				}
			}
		}
		return false;
	}

	public void displayHelp(Player player) {
		sendHelp(player);
	}

	/**
	 * Sends the help menu to the player
	 *
	 * @param player the player to send the help menu to
	 */
	public void sendHelp(Player player) {
		// The version shown comes from the plugin's own description, read through the static
		// GunGame.instance.
		player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + " \u25B6\u25B6 GunGames [v" + GunGame.instance.getDescription().getVersion() + "]");
		player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + " \u25B6\u25B6 " + ChatColor.GOLD + "Plugin Developed By SampleStudio (Alex Sample)");
		player.sendMessage(ChatColor.GOLD + " ----------------------------------------------------");
		// The player and admin sections are shown under their own help permissions. These are
		// separate from the permissions that command checks, so a player may see a command they
		// cannot run, or the other way round.
		if(player.hasPermission("GunGames.cmd.help.default")){
			new SendMessage(player, Colour.AQUA, "/gg (Example: [/gg join myArena])");
			new SendMessage(player, Colour.AQUA, "    join [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    leave");
		}
		if(player.hasPermission("GunGames.cmd.help.admin")){
			new SendMessage(player, Colour.AQUA, "    createarena [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    deletearena [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    start [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    stop [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    giveaxe");
		}
	}

}
