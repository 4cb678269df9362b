// Stand-in for the Bukkit API: an item with its type id, data value and custom potion effects.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class ItemStack {
	private final int type;
	private short durability;
	private List<PotionEffect> effects = new ArrayList<PotionEffect>();

	/**
	 * The amount is ignored in this stub, unlike Bukkit, which keeps it.
	 */
	public ItemStack(int type, int amount) {
		this.type = type;
	}

	public int getTypeId() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/**
	 * Any type gets potion meta here, unlike Bukkit.
	 */
	public ItemMeta getItemMeta() {
		return new Meta(new ArrayList<PotionEffect>(effects));
	}

	public boolean setItemMeta(ItemMeta meta) {
		effects = ((Meta) meta).effects;
		return true;
	}

	public String toString() {
		return type + ":" + durability + effects;
	}

	private static class Meta implements PotionMeta {
		private final List<PotionEffect> effects;

		Meta(List<PotionEffect> effects) {
			this.effects = effects;
		}

		public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
			for (int i = 0; i < effects.size(); i++) {
				if (effects.get(i).getType() == effect.getType()) {
					if (overwrite) {
						effects.set(i, effect);
					}
					return overwrite;
				}
			}
			return effects.add(effect);
		}
	}
}
