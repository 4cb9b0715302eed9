/*
 * Handles the gg, gungames and gungame commands for players. onCommand checks the arguments with
 * isValid, then passes the matching Commands constant and the raw arguments to command; when they
 * don't fit, it shows the help text. command checks a separate permission for each subcommand,
 * then acts through ArenaManager, the static arena lists on Arena, and the corner maps in PIE
 * keyed by player name. Createarena and setsigns refuse to run until both matching corners are
 * stored in PIE, and their messages point the player to giveaxe or signaxe.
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

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GunGameMain extends GunGameCommand
{
	public GunGameMain(final String name)
	{
		super(name);
	}

	/**
	 * Returns true on every path, so the server adds no usage message. Senders that are not players
	 * get no reply.
	 */
	@Override
	public boolean onCommand(final CommandSender sender,
			final Command cmd, final String label, final String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("gg")
				|| cmd.getName().equalsIgnoreCase("gungames")
				|| cmd.getName().equalsIgnoreCase("gungame"))
			if (sender instanceof Player)
			{
				final Player player = (Player) sender;
				// By the time command runs, isValid has matched args[0] to a constant and checked
				// the argument count, so valueOf can't throw and args[1] exists wherever it is
				// read.
				if (isValid(args))
				{
					command(Commands.valueOf(args[0].toUpperCase(Locale.ROOT)), args,
							player);
				} else
				{
					displayHelp(player);
					return true;
				}
			}
		return true;
	}

	/**
	 * Returning null leaves tab completion for every argument to the server's default.
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd,
			String label, String[] args)
	{
		return null;
	}
	
	/**
	 * Every case checks its own permission before doing anything, and in each case that reads
	 * args[1], that value is the arena name.
	 */
	public void command(final Commands command, final String[] args,
			final Player player)
	{
		switch (command)
		{
		case JOIN:
			// This case does not check whether the arena exists; the name goes straight to
			// addPlayers.
			if (player.hasPermission("GunGames.arena.join"))
				ArenaManager.getManager().addPlayers(player, args[1]);
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case LEAVE:
			if (player.hasPermission("GunGames.arena.leave"))
				ArenaManager.getManager().removePlayer(player, "Left the arena.");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case START:
			// Arena names must match exactly, case included, because contains compares with
			// equals.
			if (player.hasPermission("GunGames.arena.start"))
				if (Arena.arenas.contains(args[1]))
				{
					// An INGAME arena with players is refused, and break leaves the switch at
					// once. Every other arena goes on, but only a JOINABLE one starts, so an
					// INGAME arena with no players also gets the countdown message.
					if (ArenaManager.getManager().getArena(args[1]).getPlayers().size() > 0 && ArenaManager.getManager().getArena(args[1]).getStatus() == Status.INGAME)
					{
						new SendMessage(player, Colour.RED,
								"Arena already started.");

						break;
					}
					final Arena arena = ArenaManager.getManager().getArena(
							args[1]);

					if (arena.getStatus().equals(Status.JOINABLE))
						ArenaManager.getManager().start(arena);
					else
						new SendMessage(player, Colour.RED,
								"Arena is counting down.");
				} else
					new SendMessage(player, Colour.RED,
							"Sorry, the arena " + args[1] + " could not be found.");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case STOP:
			if (player.hasPermission("GunGames.arena.stop"))
				if (Arena.arenas.contains(args[1]))
				{
					// Any status other than JOINABLE ends the arena, so a countdown can be stopped
					// as well as a running game; the ending message names whoever stopped it.
					if (ArenaManager.getManager().getArena(args[1]).getStatus() != Status.JOINABLE)
						 ArenaManager
								.getManager()
								.endArena(
										args[1],
										"Arena forcefully ended by "
												+ player.getName() + ".");
					else
						new SendMessage(player, Colour.GOLD,
								"Arena not in game.");
				} else
					new SendMessage(player, Colour.RED,
							"Sorry, the arena " + args[1] + " could not be found.");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case CREATEARENA:
			// Both corners must already be stored under the player's name before the name is even
			// checked.
			if (player.hasPermission("GunGames.arena.create"))
				if (PIE.loc1.containsKey(player.getName())
						&& PIE.loc2.containsKey(player.getName()))
					if (!Arena.arenas.contains(args[1]))
					{
						// The new arena's spawn list starts with the creator's position, and
						// addspawn can add more later. The same position is also passed again as
						// the last argument.
						final ArrayList<Location> loc = new ArrayList<>();
						loc.add(player.getLocation());
						ArenaManager.getManager().createArena(
								args[1],
								loc,
								PIE.loc1.get(player.getName()),
								PIE.loc2.get(player.getName()),
								player.getLocation());
						new SendMessage(player, Colour.GOLD,
								"Arena " + args[1] + " created successfully.");
					} else
						new SendMessage(player, Colour.RED,
								"Sorry, arena " + args[1] + " already exists.");
				else
					new SendMessage(player, Colour.RED,
							"Please make an arena region selection first (/gg giveaxe).");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case DELETEARENA:
			if (player.hasPermission("GunGames.arena.delete"))
				if (Arena.arenas.contains(args[1]))
				{
					// Its players leave first, with their items, while the arena still lists them.
					for (final String name : new ArrayList<>(ArenaManager.getManager().getArena(args[1]).getPlayers()))
						ArenaManager.getManager().removePlayer(Bukkit.getPlayer(name), "Arena deleted.");
					// The loop above walks a copy of the player list, so it stays valid even if
					// removePlayer takes names out of the arena's own list.
					ArenaManager.getManager().deleteArena(args[1]);
					// The arena leaves both lists, so it can't be joined and its name is free again.
					Arena.arenaObjects.removeIf(arena -> arena.getName().equals(args[1]));
					Arena.arenas.removeIf(args[1]::equals);
					new SendMessage(player, Colour.GOLD,
							"Arena Deleted.");
				} else
					new SendMessage(player, Colour.RED,
							"Sorry, the arena [" + args[1]
									+ "] could not be found.");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case GIVEAXE:
			if (player.hasPermission("GunGames.arena.giveaxe"))
			{
				final ItemStack item = new ItemStack(Material.GOLD_AXE);
				// getItemMeta hands back a copy, so the name and lore reach the item only when
				// setItemMeta writes it back below.
				final ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "GunGames Arena Creation");
				final ArrayList<String> lore = new ArrayList<>();
				lore.add("§8");
				lore.add("Use this item to");
				lore.add("select the region in");
				lore.add("which you wish to");
				lore.add("create an arena.");
				meta.setLore(lore);
				item.setItemMeta(meta);
				// addItem returns whatever didn't fit, and that result is ignored, so a player
				// with a full inventory gets neither the axe nor a message.
				player.getInventory().addItem(item);
			} else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case ADDSPAWN:
			if (player.hasPermission("GunGames.arena.addspawn"))
				if (Arena.arenas.contains(args[1]))
				{
					final Arena arena = ArenaManager.getManager()
							.getArena(args[1]);
					// Each call appends one more spawn point at the player's current position;
					// nothing here rejects a repeated spot.
					arena.addJoinLocation(player.getLocation());
					new SendMessage(player, Colour.GOLD,
							"Spawn point added.");
				} else
					new SendMessage(player, Colour.RED,
							"Sorry, the arena " + args[1] + " could not be found.");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case SETLOBBY:
			if (player.hasPermission("GunGames.arena.setlobby"))
				if (Arena.arenas.contains(args[1]))
				{
					final Arena arena = ArenaManager.getManager()
							.getArena(args[1]);
					// Takes the player's current position as the lobby.
					arena.setLobby(player.getLocation());
					new SendMessage(player, Colour.GOLD,
							"Lobby location set.");
				} else
					new SendMessage(player, Colour.RED,
							"Sorry, the arena [" + args[1]
									+ "] could not be found.");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case SIGNAXE:
			if (player.hasPermission("GunGames.arena.signaxe"))
			{
				// Built the same way as the region axe, but it differs in material, display name
				// and first lore line.
				final ItemStack item = new ItemStack(Material.DIAMOND_AXE);
				final ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "GunGames Sign Selector");
				final ArrayList<String> lore = new ArrayList<>();
				lore.add("§4§2");
				lore.add("Use this item to");
				lore.add("select the region in");
				lore.add("which you wish to");
				lore.add("select arena signs.");
				meta.setLore(lore);
				item.setItemMeta(meta);
				player.getInventory().addItem(item);
			} else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		case SETSIGNS:
			if (player.hasPermission("GunGames.arena.setsigns"))
				if (PIE.sign1.containsKey(player.getName())
						&& PIE.sign2.containsKey(player.getName()))
					if (Arena.arenas.contains(args[1]))
					{
						// Both sign corners must be stored under the player's name. setSigns also
						// receives the player, and this case sends no reply of its own on success.
						final Arena arena = ArenaManager.getManager()
								.getArena(args[1]);
						arena.setSigns(PIE.sign1.get(player.getName()),
								PIE.sign2.get(player.getName()), player);
					} else
						new SendMessage(player, Colour.RED,
								"Sorry, arena " + args[1] + " doesn't exist.");
				else
					new SendMessage(player, Colour.RED,
							"Please make a sign selection first (/gg signaxe).");
			else
				new SendMessage(player, Colour.RED,
						"Sorry, you don't have permission.");
			break;
		}
	}

	/**
	 * Returns true only when args[0] names a subcommand and the argument count fits it exactly.
	 * Leave, giveaxe and signaxe take nothing more; every other subcommand takes exactly one arena
	 * name. For example, [join] has length 1 while JOIN needs 2, so the loop ends with false and
	 * help is shown. [JoIn, a] passes, and [join, a, b] fails.
	 */
	public boolean isValid(final String[] args)
	{
		// A bare /gg has no arguments and goes straight to help.
		if (args.length < 1)
			return false;

		// After a name matches, a wrong count only breaks out of the switch. The loop then checks
		// the remaining names, none of which can match, and returns false.
		for (final Commands command : Commands.values())
			if (args[0].equalsIgnoreCase(command.name()))
				switch (command)
				{
				case JOIN:
					if (args.length == 2)
						return true;
					break;
				case LEAVE:
					if (args.length == 1)
						return true;
					break;
				case START:
					if (args.length == 2)
						return true;
					break;
				case STOP:
					if (args.length == 2)
						return true;
					break;
				case CREATEARENA:
					if (args.length == 2)
						return true;
					break;
				case DELETEARENA:
					if (args.length == 2)
						return true;
					break;
				case GIVEAXE:
					if (args.length == 1)
						return true;
					break;
				case ADDSPAWN:
					if (args.length == 2)
						return true;
					break;
				case SETLOBBY:
					if (args.length == 2)
						return true;
					break;
				case SIGNAXE:
					if (args.length == 1)
						return true;
					break;
				case SETSIGNS:
					if (args.length == 2)
						return true;
					break;
				}
		return false;
	}

	/**
	 * Only forwards to sendHelp.
	 */
	public void displayHelp(final Player player)
	{
		sendHelp(player);
	}

	public void sendHelp(final Player player)
	{
		// The header and divider lines go to every player, and the version comes from the plugin's
		// description. The command lists below depend on two permissions: default covers join and
		// leave, and admin covers the arena tools.
		player.sendMessage("" + ChatColor.GOLD
				+ ChatColor.BOLD
				+ " ▶▶ GunGames [v"
				+ GunGame.instance.getDescription()
						.getVersion() + "]");
		player.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + " ▶▶ "
				+ ChatColor.GOLD + "Plugin Developed By Studio Example (Alex Sample)");
		player.sendMessage(ChatColor.GOLD
				+ " ----------------------------------------------------");
		if (player.hasPermission("GunGames.cmd.help.default"))
		{
			new SendMessage(player, Colour.AQUA,
					"/gg (Example: [/gg join myArena])");
			new SendMessage(player, Colour.AQUA,
					"    join [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    leave");
		}
		// A player with both help permissions sees both lists, one after the other.
		if (player.hasPermission("GunGames.cmd.help.admin"))
		{
			new SendMessage(player, Colour.AQUA,
					"    createarena [ArenaName]");
			new SendMessage(player, Colour.AQUA,
					"    deletearena [ArenaName]");
			new SendMessage(player, Colour.AQUA,
					"    start [ArenaName]");
			new SendMessage(player, Colour.AQUA,
					"    stop [ArenaName]");
			new SendMessage(player, Colour.AQUA, "    giveaxe");
			new SendMessage(player, Colour.AQUA, "    signaxe");
			new SendMessage(player, Colour.AQUA,
					"    setsigns [ArenaName]");
			new SendMessage(player, Colour.AQUA,
					"    addspawn [ArenaName]");
		}
	}
}
