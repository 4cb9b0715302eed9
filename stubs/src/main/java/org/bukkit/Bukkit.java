// Part of the stand-in for the Bukkit server (stubs/): the static entry to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        Player player = server.players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    /**
     * This stub only prints, without colour, to the console, unlike Bukkit, which also sends the
     * message to online players.
     */
    public static int broadcastMessage(String message) {
        server.print("[broadcast] " + ChatColor.stripColor(message));
        return getOnlinePlayers().size();
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name.toLowerCase());
    }
}
