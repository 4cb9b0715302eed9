// Part of the stand-in for the Bukkit server (stubs/): the running server and what it holds.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final StringBuffer output = new StringBuffer();
    /** Every player that has joined, online or not, by lower-case name. */
    public final Map<String, Player> players = new LinkedHashMap<>();
    /** The plugin's commands by lower-case name. */
    public final Map<String, PluginCommand> commands = new HashMap<>();
    /** The permissions that plugin.yml gives everyone (default: true), lower case. */
    public final Set<String> defaultPermissions = new HashSet<>();
    public final World world = new World("world");

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (Player player : players.values()) {
            if (player.isOnline()) online.add(player);
        }
        return online;
    }

    /** Host side: one line of console output. */
    public void print(String line) {
        output.append(line).append('\n');
    }

    /** Host side: an exception the plugin threw, reported as a server logs it. */
    public void report(Throwable error) {
        print("error: " + error + " at " + error.getStackTrace()[0]);
    }

    /** Host side: what was printed since the last call. */
    public String takeOutput() {
        synchronized (output) {
            String text = output.toString();
            output.setLength(0);
            return text;
        }
    }
}
