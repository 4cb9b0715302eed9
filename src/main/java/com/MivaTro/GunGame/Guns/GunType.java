/*
 * Lists ten gun kinds and builds each one's item: a hoe whose material is shared by pairs of
 * kinds, a gold display name, and one lore line unique to the kind. Gun calls getGun when
 * constructed and later compares lore to tell whether slot 0 still holds its gun.
 */
package com.MivaTro.GunGame.Guns;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum GunType {

	/**
	 * A constant added without a case in both getGun and Gun's constructor gets the plain wooden
	 * hoe here and leaves Gun's ammo fields null.
	 */
	PYTHON,MAKAROV,SPAS,STAKEOUT,AK74U,FAMAS,HK21,M60,CHINALAKE,CROSSBOW;

	// Each gun carries a distinct, invisible colour-code lore line
	public static ItemStack getGun(GunType type){
		// Every listed constant replaces this item with its own; a null type throws at the switch.
		ItemStack gunItem = new ItemStack(Material.WOOD_HOE);
		switch(type){
			case PYTHON:
				gunItem = new ItemStack(Material.WOOD_HOE);
				// The meta is edited and then set back on the item, because Bukkit hands out a
				// copy that does not change the item by itself.
				ItemMeta meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "Python Speed Reloader");
				ArrayList<String> lore = new ArrayList<String>();
				lore.add("§0");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case MAKAROV:
				gunItem = new ItemStack(Material.WOOD_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "Marakov");
				lore = new ArrayList<String>();
				lore.add("§1");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case SPAS:
				gunItem = new ItemStack(Material.STONE_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "SPAS-12");
				lore = new ArrayList<String>();
				lore.add("§2");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case STAKEOUT:
				gunItem = new ItemStack(Material.STONE_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "Stakeout");
				lore = new ArrayList<String>();
				lore.add("§3");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case AK74U:
				gunItem = new ItemStack(Material.IRON_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "AK74u");
				lore = new ArrayList<String>();
				lore.add("§4");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case FAMAS:
				gunItem = new ItemStack(Material.IRON_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "Famas");
				lore = new ArrayList<String>();
				lore.add("§5");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case HK21:
				gunItem = new ItemStack(Material.GOLD_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "HK21");
				lore = new ArrayList<String>();
				lore.add("§6");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case M60:
				gunItem = new ItemStack(Material.GOLD_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "M60");
				lore = new ArrayList<String>();
				lore.add("§9");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case CHINALAKE:
				gunItem = new ItemStack(Material.DIAMOND_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "China Lake");
				lore = new ArrayList<String>();
				// This line and CROSSBOW's each hold two codes, and each still differs from the
				// eight single-code lines; Gun compares whole lore lists with equals, so two kinds
				// sharing a line would be taken for each other.
				lore.add("§0§1");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
			case CROSSBOW:
				gunItem = new ItemStack(Material.DIAMOND_HOE);
				meta = gunItem.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "Crossbow");
				lore = new ArrayList<String>();
				lore.add("§0§2");
				meta.setLore(lore);
				gunItem.setItemMeta(meta);
				break;
		}
		// A new ItemStack is built on each call, so editing the returned item does not affect any
		// other gun's item.
		return gunItem;
	}
}
