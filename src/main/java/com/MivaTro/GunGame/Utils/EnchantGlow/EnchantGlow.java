package com.MivaTro.GunGame.Utils.EnchantGlow;

import org.bukkit.enchantments.Enchantment;

/**
 * The glow enchantment: an item holding it shines without a real enchantment.
 */
public class EnchantGlow extends Enchantment {

	public EnchantGlow(int id) {
		super(id);
	}

	@Override
	public String getName() {
		return "Glow";
	}
}
