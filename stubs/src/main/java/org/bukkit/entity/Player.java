// Part of the stand-in for the Bukkit server (stubs/): a player. One who quits stays known, offline,
// with inventory and place.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private int level;
    private float exp;
    private int fireTicks;
    private float fallDistance;
    private GameMode gameMode = GameMode.SURVIVAL;
    /** Host side: the console's view of the player. */
    public boolean op, online;
    public int heldSlot;
    public Block clickedBlock;
    public Snowball lastSnowball;

    public Player(String name, World world) {
        super(new Location(world, 0.5, 64, 0.5));
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public double getHealth() {
        return health;
    }

    /**
     * No range check here, whereas Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * Always 20 here, whereas a Bukkit player's maximum health can be changed.
     */
    public double getMaxHealth() {
        return 20;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /** Operators have every permission; others those that plugin.yml gives by default. */
    public boolean hasPermission(String name) {
        // Unlike Bukkit, an operator here also gets permissions whose default is false.
        return op || Bukkit.getServer().defaultPermissions.contains(name.toLowerCase());
    }

    public boolean isOnline() {
        return online;
    }

    public void kickPlayer(String message) {
        if (!online) return;
        Bukkit.getServer().print("[" + name + "] kicked: " + ChatColor.stripColor(message).replace("\n", " / "));
        Bukkit.getServer().getPluginManager().callEvent(new PlayerKickEvent(this));
        quit();
    }

    /** Host side: the player leaves the server. */
    public void quit() {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerQuitEvent(this));
        online = false;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + name + "] sound " + sound);
    }

    /** An AIR stack when the held slot is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    /** The block the player last clicked. */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        return clickedBlock;
    }

    /**
     * Always makes a Snowball whatever class is asked for, so any class a Snowball is not fails
     * the cast; Bukkit launches the kind of projectile requested.
     */
    public <T extends Entity> T launchProjectile(Class<T> projectile) {
        lastSnowball = new Snowball(this);
        return projectile.cast(lastSnowball);
    }
}
