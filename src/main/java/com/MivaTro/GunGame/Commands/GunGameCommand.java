package com.MivaTro.GunGame.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;

/**
 * The base of the command handlers. The command is looked up through Bukkit, because
 * GunGame.instance is still null while onEnable creates the handlers.
 */
public abstract class GunGameCommand implements CommandExecutor, TabCompleter {

	public GunGameCommand(String command) {
		PluginCommand pluginCommand = Bukkit.getPluginCommand(command);
		pluginCommand.setExecutor(this);
		pluginCommand.setTabCompleter(this);
	}
}
