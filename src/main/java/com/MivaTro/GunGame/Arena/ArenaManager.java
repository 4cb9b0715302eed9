/*
 * Drives the arena lifecycle over the shared Arena.arenaObjects registry through one static
 * instance. A join checks that the player is in no arena and that the named arena exists, has room
 * and is not starting or in game. It then snapshots the player's inventory and armour into the
 * static inv and armour maps before Arena.addPlayer clears them. Filling the last join location
 * calls startArena, whose once-a-second timer counts down and then calls start, which sets INGAME
 * and hands each player a gun. removePlayer and endArena restore the saved items and send players
 * to the lobby, while loadArenas and createArena read and write the arenas config section.
 */
package com.MivaTro.GunGame.Arena;

import com.MivaTro.GunGame.Guns.Gun;
import com.MivaTro.GunGame.Guns.GunType;
import com.MivaTro.GunGame.Main.GunGame;
import com.MivaTro.GunGame.Utils.SendMessage.Colour;
import com.MivaTro.GunGame.Utils.SendMessage.SendMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ArenaManager {

    private static ArenaManager am = new ArenaManager();
    /**
     * Inventory snapshots keyed by player name, taken on join and put back by removePlayer and
     * endArena.
     */
    public static Map<String, ItemStack[]> inv = new HashMap<String, ItemStack[]>();
    public static Map<String, ItemStack[]> armour = new HashMap<String, ItemStack[]>();

    public static ArenaManager getManager() {
        return am;
    }

    /**
     * Case-sensitive exact match; returns the first arena with that name, or null.
     */
    public Arena getArena(String name) {
        for (Arena a : Arena.arenaObjects) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    public void addPlayers(Player player, String arenaName) {
        // A player may sit in only one arena at a time, so every arena is checked before the named
        // one.
        for (Arena a : Arena.arenaObjects) {
            if (a.getPlayers().contains(player.getName())) {
                new SendMessage(player, Colour.RED, "You are already in an arena!");
                return;
            }
        }

        if (getArena(arenaName) == null) {
            player.sendMessage(ChatColor.RED + "The arena you are looking for could not be found!");
            return;
        }

        Arena arena = getArena(arenaName);

        if (arena.getPlayers().contains(player.getName())) {
            new SendMessage(player, Colour.RED, "You are already in that arena!");
            return;
        }

        if (arena.isFull()) {
            new SendMessage(player, Colour.RED, "The arena you are looking for is currently full!");
            return;
        }

        // Only JOINABLE arenas take players; STARTING and INGAME are refused in the else branch.
        if (arena.getStatus() != Status.INGAME && arena.getStatus() != Status.STARTING) {
            // The name goes in before arena.addPlayer, which picks the spawn point from the player
            // count.
            arena.getPlayers().add(player.getName());

            // Snapshot taken before arena.addPlayer clears the inventory and armour.
            inv.put(player.getName(), player.getInventory().getContents());
            armour.put(player.getName(), player.getInventory().getArmorContents());

            arena.addPlayer(player);

            if (arena.getSignManager() != null) arena.getSignManager().update();
            // With 4 join locations and 3 players, playersLeft is 1.
            int playersLeft = arena.getMaxPlayers() - arena.getPlayers().size();

            // Reaching capacity starts the countdown, and isFull turns away any further joiner.
            if (arena.getPlayers().size() == arena.getMaxPlayers()) {
                arena.sendMessage(player.getName() + " has joined the arena!");
                startArena(arenaName);
            } else {
                arena.sendMessage(player.getName() + " has joined the arena! " + playersLeft + " more players needed to start the game!");
            }
        } else
            new SendMessage(player, Colour.RED, "The arena you are looking for is in game!");
    }

    /**
     * Scans arenas in order, counting them in visited, so the not-in-game message is sent only
     * when the last arena also misses; with no arenas, nothing is sent. Saved items are restored
     * before the kick.
     */
    public void removePlayer(Player player, String kickMessage) {
        int visited = 0;
        arenas:
        for (Arena arena : Arena.arenaObjects) {
            visited++;
            if (arena.getPlayers().contains(player.getName())) {
                // Clears the arena gear, heals, puts out fire and moves the player to the lobby,
                // then the saved inventory and armour are put back.
                player.getInventory().setArmorContents(null);
                player.getInventory().clear();
                player.setHealth(player.getMaxHealth());
                player.setFireTicks(0);
                player.teleport(arena.getLobby());
                arena.getPlayers().remove(player.getName());
                    arena.sendMessage(ChatColor.GREEN + player.getName() + " has left the Arena!");
                player.getInventory().setContents(inv.get(player.getName()));
                player.getInventory().setArmorContents(armour.get(player.getName()));
                player.setExp(0L);
                player.setLevel(0);
                player.setGameMode(GameMode.SURVIVAL);
                if (player.isOnline()) {
                        player.kickPlayer(ChatColor.RED + "Thanks for playing GunGames!\n" + kickMessage);
                }
                if (arena.getSignManager() != null) arena.getSignManager().update();
                // A game in progress with one or no players left is ended, which sends back any
                // remaining player too.
                if (arena.getPlayers().size() <= 1 && arena.getStatus() == Status.INGAME) {
                    endArena(arena.getName(), "Game finished.");
                }
                break arenas;
            }
            // Last arena checked without finding the player
            if (visited == Arena.arenaObjects.size()) {
                new SendMessage(player, Colour.RED, "Uh oh, you're not in a game!");
            }
        }
    }

    public void startArena(String arenaName) {
        if (getArena(arenaName) == null) {
            return;
        }
        final Arena arena = getArena(arenaName);

        // A game already running is left as it is.
        if (arena.getStatus() == Status.INGAME) {
            return;
        }
        arena.sendMessage("Game Starting in 20 seconds.");
        arena.setStatus(Status.STARTING);
        // Runs every 20 ticks, one second, with no initial delay. The level bar shows 20 on the
        // first run and 0 on the 21st; that run drops countdown to -1, cancels the timer and calls
        // start, about 20 seconds after the first run.
        new BukkitRunnable() {
            int countdown = 20;

            @Override
            public void run() {
                if (arena.getPlayers().size() > 0) {

                    for (String p : arena.getPlayers()) {
                        Player player = Bukkit.getPlayer(p);
                        player.setLevel(countdown);
                    }

                    countdown--;

                    // Checked after the decrement, so the anvil sound plays on the runs whose
                    // level shows 5 down to 1.
                    if (countdown == 0 || countdown == 4 || countdown == 3 || countdown == 2 || countdown == 1) {
                        for (String p : arena.getPlayers()) {
                            Player player = Bukkit.getPlayer(p);
                            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 10.0F, 10.0F);
                        }
                    }

                    if (countdown < 0) {
                        cancel();
                        start(arena);
                    }
                } else {
                    // If everyone leaves during the countdown, the arena is still STARTING, so
                    // endArena resets it and the timer stops.
                    arena.sendMessage(ChatColor.RED + "Uh oh, players empty.");
                    endArena(arena.getName(), "No players.");
                    cancel();
                }
            }
        }.runTaskTimer(GunGame.instance, 0, 20L);
    }

    /**
     * Setting INGAME first makes addPlayers refuse joiners and lets removePlayer end the game once
     * one player is left.
     */
    public void start(Arena arena) {
        arena.setStatus(Status.INGAME);
        for (Player player : Bukkit.getOnlinePlayers())
            new SendMessage(player, Colour.GOLD, "Arena " + arena.getName() + " Started.");
        for (String p : arena.getPlayers()) {
            Player player = Bukkit.getPlayer(p);
            player.playSound(player.getLocation(), Sound.WITHER_DEATH, 10.0F, 4.0F);

            loadGame(player);
        }
    }

    /**
     * Scans every arena for the player; since addPlayers keeps a player in one arena, each player
     * gets one GunType.PYTHON gun, recorded in the arena and added to the inventory.
     */
    private void loadGame(Player player) {
        for (Arena arena : Arena.arenaObjects) {
            if (arena.getPlayers().contains(player.getName())) {
                Gun gun = new Gun(GunType.PYTHON, player.getName(), Sound.ZOMBIE_METAL, GunType.getGun(GunType.PYTHON).getItemMeta().getDisplayName());
                arena.setGun(player, gun);
                player.getInventory().addItem(gun.getGun());
            }
        }
    }

    /**
     * Returns early for an unknown name or a JOINABLE arena; otherwise it announces the end to
     * every online player and sends each arena player back with restored items and a banner
     * showing kickMessage.
     */
    public void endArena(String arenaName, String kickMessage) {
        if (getArena(arenaName) == null) return;
        Arena arena = getArena(arenaName);

        if (arena.getStatus() != Status.INGAME && arena.getStatus() != Status.STARTING) return;

        for (Player player : Bukkit.getOnlinePlayers()) {
            new SendMessage(player, Colour.GREEN, "Arena " + arenaName + " Finished.");
        }

        // The status returns to JOINABLE before players are removed, so the arena can take joins
        // again as soon as it empties.
        arena.setStatus(Status.JOINABLE);

        int place = 0;

        // Iterate over a copy, since players are removed from the arena inside the loop
        ArrayList<String> players = new ArrayList<String>(arena.getPlayers());
        Iterator<String> playersIterator = players.iterator();
        while (playersIterator.hasNext()) {
            place++;
            Player player = Bukkit.getPlayer(playersIterator.next());
            player.getInventory().setArmorContents(null);
            player.getInventory().clear();
            player.setHealth(player.getMaxHealth());
            player.setFireTicks(0);
            player.teleport(arena.getLobby());
            arena.getPlayers().remove(player.getName());
            arena.sendMessage(ChatColor.GREEN + player.getName() + " has left the Arena!");
            player.getInventory().setContents(inv.get(player.getName()));
            player.getInventory().setArmorContents(armour.get(player.getName()));
            player.setExp(0L);
            player.setLevel(0);
            player.setGameMode(GameMode.SURVIVAL);
            // The banner is a green struck-through line of 80 spaces above and below the message,
            // which is padded to a width of 65 characters.
            player.sendMessage(ChatColor.GREEN + "" + ChatColor.STRIKETHROUGH + StringUtils.repeat(" ", 80));
            player.sendMessage(StringUtils.center(ChatColor.GREEN + kickMessage, 65));
            player.sendMessage(ChatColor.GREEN + "" + ChatColor.STRIKETHROUGH + StringUtils.repeat(" ", 80));

            if (place == arena.getPlayers().size()) {
                arena.getPlayers().clear();
            }

            // Signs are redrawn after each removal and once more after the loop, which also covers
            // an arena with no players.
            if (arena.getSignManager() != null) arena.getSignManager().update();
        }
        if (arena.getSignManager() != null) arena.getSignManager().update();
    }

    /**
     * Rebuilds an Arena for each key under arenas from its world name, numbered join locations and
     * start, lobby and end coordinates; each constructor call registers the arena.
     */
    public void loadArenas() {
        FileConfiguration fc = GunGame.instance.getConfig();
        if (fc.getConfigurationSection("arenas") == null)
            return;
        for (String arenaName : fc.getConfigurationSection("arenas").getKeys(false)) {
            // Every location except the signs uses this one world, which createArena takes from
            // the first join location.
            World world = Bukkit.getWorld(fc.getString("arenas." + arenaName + ".world"));

            ArrayList<Location> joinLocations = new ArrayList<Location>();
            // Each numbered entry under joinLocations becomes one spawn point, so the arena's
            // capacity equals the number of entries.
            for (String id : fc.getConfigurationSection("arenas." + arenaName + ".joinLocations").getKeys(false)) {
                double joinX = fc.getDouble("arenas." + arenaName + ".joinLocations." + id + ".joinX");
                double joinY = fc.getDouble("arenas." + arenaName + ".joinLocations." + id + ".joinY");
                double joinZ = fc.getDouble("arenas." + arenaName + ".joinLocations." + id + ".joinZ");
                Location jl = new Location(world, joinX, joinY, joinZ);
                joinLocations.add(jl);
            }

            double startX = fc.getDouble("arenas." + arenaName + ".startX");
            double startY = fc.getDouble("arenas." + arenaName + ".startY");
            double startZ = fc.getDouble("arenas." + arenaName + ".startZ");
            Location startLocation = new Location(world, startX, startY, startZ);

            double lobbyX = fc.getDouble("arenas." + arenaName + ".lobbyX");
            double lobbyY = fc.getDouble("arenas." + arenaName + ".lobbyY");
            double lobbyZ = fc.getDouble("arenas." + arenaName + ".lobbyZ");
            Location lobby = new Location(world, lobbyX, lobbyY, lobbyZ);

            double endX = fc.getDouble("arenas." + arenaName + ".endX");
            double endY = fc.getDouble("arenas." + arenaName + ".endY");
            double endZ = fc.getDouble("arenas." + arenaName + ".endZ");
            Location endLocation = new Location(world, endX, endY, endZ);

            Arena arena = new Arena(arenaName, joinLocations, startLocation, endLocation, lobby);

            if (fc.getConfigurationSection("arenas." + arenaName + ".signs") != null) {

                World signWorld = Bukkit.getWorld(fc.getString("arenas." + arenaName + ".signs.world"));

                double signStartX = fc.getDouble("arenas." + arenaName + ".signs.startX");
                double signStartY = fc.getDouble("arenas." + arenaName + ".signs.startY");
                double signStartZ = fc.getDouble("arenas." + arenaName + ".signs.startZ");
                Location startSignLocation = new Location(signWorld, signStartX, signStartY, signStartZ);
                double signEndX = fc.getDouble("arenas." + arenaName + ".signs.endX");
                double signEndZ = fc.getDouble("arenas." + arenaName + ".signs.endZ");
                // The end corner reuses the start Y because saveSigns stores no end Y.
                Location endSignLocation = new Location(signWorld, signEndX, signStartY, signEndZ);

                // A null player makes setSigns broadcast any load error instead of messaging
                // someone.
                arena.setSigns(startSignLocation, endSignLocation, null);
                arena.getSignManager().update();
            }
        }
    }

    /**
     * Uses the arena registered under the name, or builds and registers a new one, then replaces
     * its config section and saves its signs again. Join locations are numbered from 1.
     */
    public void createArena(String arenaName, ArrayList<Location> joinLocations, Location startLocation, Location endLocation, Location lobby) {
        Arena arena = getArena(arenaName);
        if (arena == null) arena = new Arena(arenaName, joinLocations, startLocation, endLocation, lobby);
        FileConfiguration fc = GunGame.instance.getConfig();

        // Clearing the section removes stale keys, such as join locations beyond the new count,
        // but it also drops the signs subsection, which is why the signs are saved again below.
        fc.set("arenas." + arenaName, null);
        final String path = "arenas." + arenaName + ".";
        int id = 0;
        for (Location location : joinLocations) {
            id++;
            fc.set(path + "joinLocations." + id + ".joinX", location.getX());
            fc.set(path + "joinLocations." + id + ".joinY", location.getY());
            fc.set(path + "joinLocations." + id + ".joinZ", location.getZ());
        }

        fc.set(path + "startX", startLocation.getX());
        fc.set(path + "startY", startLocation.getY());
        fc.set(path + "startZ", startLocation.getZ());

        fc.set(path + "lobbyX", lobby.getX());
        fc.set(path + "lobbyY", lobby.getY());
        fc.set(path + "lobbyZ", lobby.getZ());

        fc.set(path + "endX", endLocation.getX());
        fc.set(path + "endY", endLocation.getY());
        fc.set(path + "endZ", endLocation.getZ());

        // Needs at least one join location; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        fc.set(path + "world", joinLocations.get(0).getWorld().getName());

        GunGame.instance.saveConfig();
        ArrayList<Sign> signs = arena.getSignManager() != null ? arena.getSignManager().getSigns() : null;
        // The first and last signs of the row serve as the two corners passed to saveSigns.
        if (signs != null) arena.saveSigns(signs.get(0).getLocation(), signs.get(signs.size() - 1).getLocation());
        if (arena.getSignManager() != null) arena.getSignManager().update();
    }

    /**
     * Removes the arena's config section and clears its signs but leaves the Arena object
     * registered, so the setters in Arena can recreate it on the same object. The name must belong
     * to a registered arena, as the result is dereferenced.
     */
    public void deleteArena(String arenaName) {
        Arena arena = getArena(arenaName);

        FileConfiguration fc = GunGame.instance.getConfig();

        fc.set("arenas." + arenaName, null);

        GunGame.instance.saveConfig();
        if (arena.getSignManager() != null) arena.getSignManager().clear();
    }
}
