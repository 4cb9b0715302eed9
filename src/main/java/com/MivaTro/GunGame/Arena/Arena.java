/*
 * Models one game arena: its spawn points, lobby, start and end locations, joined player names,
 * per-player guns, status and an optional row of signs. Each constructed instance registers itself
 * in the static arenaObjects and arenas lists, which ArenaManager and ArenaList read. Every setter
 * that changes a location or the name asks ArenaManager to delete and then recreate the arena,
 * which rewrites its config section. Because createArena looks the name up first, it reuses this
 * same object instead of building a new one. Players are held by name, so each use goes through
 * Bukkit.getPlayer.
 */
package com.MivaTro.GunGame.Arena;

import com.MivaTro.GunGame.Guns.Gun;
import com.MivaTro.GunGame.Main.GunGame;
import com.MivaTro.GunGame.Sign.SignManager;
import com.MivaTro.GunGame.Utils.SendMessage.Colour;
import com.MivaTro.GunGame.Utils.SendMessage.SendMessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Arena {

    /**
     * Global registry appended to by every constructor call; ArenaManager.getArena scans it in
     * order by name and returns the first match.
     */
    public static ArrayList<Arena> arenaObjects = new ArrayList<>();
    /**
     * Arena names, appended in the same constructor call as arenaObjects.
     */
    public static ArrayList<String> arenas = new ArrayList<>();
    private SignManager signManager;
    private Location startLocation;
    private Location endLocation;
    private Location lobby;
    private ArrayList<Location> joinLocations = new ArrayList<>();
    private String name;
    private ArrayList<String> players = new ArrayList<>();
    /**
     * Reset to joinLocations.size() in the constructor and in addJoinLocation, so capacity equals
     * the number of spawn points.
     */
    private int maxPlayers;
    private Status status = Status.JOINABLE;
    /**
     * Keyed by player name; each player holds at most one gun, and a later setGun replaces the
     * earlier one.
     */
    private HashMap<String, Gun> guns = new HashMap<>();

    public Arena(String arenaName, ArrayList<Location> joinLocations, Location startLocation, Location endLocation, Location lobby)

    {
        this.name = arenaName;
        this.joinLocations = joinLocations;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.maxPlayers = joinLocations.size();
        this.lobby = lobby;

        arenaObjects.add(this);
        arenas.add(arenaName);
    }

    public ArrayList<Location> getJoinLocations() {
        return this.joinLocations;
    }

    public void setStatus(Status status) {
        this.status = status;
        // Redraws the signs only when a sign row has been set; arenas without one skip this.
        if (signManager != null) signManager.update();
    }

    public void setGun(Player player, Gun gun) {

        if (this.guns.containsKey(player.getName())) this.guns.remove(player.getName());
        this.guns.put(player.getName(), gun);

    }

    public Gun getGun(Player player) {
        return this.guns.get(player.getName());
    }

    public void addJoinLocation(Location joinLocation) {
        joinLocations.add(joinLocation);
        this.maxPlayers = joinLocations.size();
        // Delete-then-create rewrites the whole config section with the new join location
        // included; deleteArena clears the signs, and createArena then saves and updates them
        // again.
        ArenaManager.getManager().deleteArena(this.name);
        ArenaManager.getManager().createArena(this.name, this.joinLocations, this.startLocation, this.endLocation, this.lobby);
        if (signManager != null)signManager.update();
    }

    public Location getStartLocation() {
        return this.startLocation;
    }

    public Location getLobby() {
        return this.lobby;
    }

    public void setLobby(Location lobby) {
        this.lobby = lobby;
        ArenaManager.getManager().deleteArena(this.name);
        ArenaManager.getManager().createArena(this.name, this.joinLocations, this.startLocation, this.endLocation, this.lobby);
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
        ArenaManager.getManager().deleteArena(this.name);
        ArenaManager.getManager().createArena(this.name, this.joinLocations, this.startLocation, this.endLocation, this.lobby);
    }

    public Location getEndLocation() {
        return this.endLocation;
    }

    public void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
        ArenaManager.getManager().deleteArena(this.name);
        ArenaManager.getManager().createArena(this.name, this.joinLocations, this.startLocation, this.endLocation, this.lobby);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // Deletes under the old name first so that section goes away; after the rename,
        // createArena finds this object by the new name and writes the section under it.
        ArenaManager.getManager().deleteArena(this.name);
        this.name = name;
        ArenaManager.getManager().createArena(this.name, this.joinLocations, this.startLocation, this.endLocation, this.lobby);
        if (signManager != null)signManager.update();
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public ArrayList<String> getPlayers() {
        return this.players;
    }

    public boolean isFull() {
        // With three join locations, the third joiner makes size 3 >= 3, so the arena counts as
        // full.
        if (this.players.size() >= this.maxPlayers) return true;
        return false;
    }

    public Status getStatus() {
        return this.status;
    }

    public void sendMessage(String message) {
        for (String s : players) {
            new SendMessage(Bukkit.getPlayer(s), Colour.GREEN, message);
        }
    }

    public void setSigns(Location loc1, Location loc2, Player player) {
        SignManager sm = new SignManager(name);
        // The sign manager is kept and saved only when loadSigns accepts the two corners; a null
        // player marks a load from config, so an error is broadcast instead of sent to one player.
        if (sm.loadSigns(loc1, loc2)) {
            this.signManager = sm;
            if (player != null) new SendMessage(player, Colour.GOLD, "Selection Saved.");
            saveSigns(loc1, loc2);
        } else if (player != null) {
            new SendMessage(player, Colour.RED, "Sorry, either the selection isn't in a straight line,");
            new SendMessage(player, Colour.RED, "or one of the blocks is not a sign.");
        } else
            Bukkit.broadcastMessage("Error Loading GunGames: Sorry, one of the defined blocks isn't a sign, or one of the blocks is not a sign.");
    }

    /**
     * Package-private so ArenaManager.createArena can store the signs again after it wipes the
     * arena's config section.
     */
    void saveSigns(Location loc1, Location loc2) {
        FileConfiguration fc = GunGame.instance.getConfig();
        String path = "arenas." + name + ".signs.";
        // Drops any earlier selection so no stale keys remain.
        if (fc.getConfigurationSection("arenas." + name + ".signs") != null)
            fc.set("arenas." + name + ".signs", null);

        fc.set(path + "startX", loc1.getX());
        fc.set(path + "startY", loc1.getY());
        fc.set(path + "startZ", loc1.getZ());

        // No end Y is stored; loadArenas rebuilds the end corner with the start Y, so a sign row
        // lies on one level.
        fc.set(path + "endX", loc2.getX());
        fc.set(path + "endZ", loc2.getZ());

        fc.set(path + "world", loc1.getWorld().getName());

        GunGame.instance.saveConfig();
    }

    public SignManager getSignManager() {
        return this.signManager;
    }

    /**
     * Precondition: the player's name must already be in players, since the spawn index is
     * players.size() - 1; the first joiner goes to join location 0, the second to 1. The caller
     * has to save the inventory first, because this method clears it and the armour.
     */
    public void addPlayer(Player player) {
        player.getInventory().setArmorContents(null);
        player.setHealth(player.getMaxHealth());
        player.setFireTicks(0);
        player.setLevel(0);
        player.setExp(0L);
        player.teleport(getJoinLocations().get(getPlayers().size() - 1));
        player.setGameMode(GameMode.ADVENTURE);
        player.getInventory().clear();
    }
}
