/*
 * Mutable value holder pairing a potion effect type with an amplifier and a duration, each with a
 * getter and a setter; the constructor takes all three in that order.
 */
package me.reddy360.custompotions;

import org.bukkit.potion.PotionEffectType;

public class Potion {
	
	private PotionEffectType potion;
	private int amplifier;
	private int duration;
	
	public Potion(PotionEffectType potion, int amplifier, int duration) {
		this.potion = potion;
		this.amplifier = amplifier;
		this.duration = duration;
	}
	
	public PotionEffectType getPotionEffectType() {
		return potion;
	}
	
	public int getAmplifier() {
		return amplifier;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public void setPotionEffectType(PotionEffectType potion) {
		this.potion = potion;
	}
	
	public void setAmplifier(int amplifier) {
		this.amplifier = amplifier;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
}
