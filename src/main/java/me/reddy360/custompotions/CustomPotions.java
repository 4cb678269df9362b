package me.reddy360.custompotions;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CustomPotions {

	// Adds the effect to the potion's custom effects, replacing one of the same type
	public static ItemStack addCustomEffect(ItemStack item, PotionEffectType type, int amplifier, int duration) {
		// Fails with ClassCastException unless the item's meta is potion meta.
		PotionMeta meta = (PotionMeta) item.getItemMeta();
		meta.addCustomEffect(new PotionEffect(type, duration, amplifier), true);
		// getItemMeta hands back a copy, so the new effect reaches the item only once the meta is
		// set back.
		item.setItemMeta(meta);
		return item;
	}
}
