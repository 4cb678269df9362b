/*
 * Registers five operator-default permissions on enable, fills an alias table from typed names to
 * Bukkit potion effect types, and hands ToggleSplash to its own executor. onCommand reads the
 * argument count and first word to choose one of four actions: give a new potion to another
 * player, add one effect to the sender's held potion, add one effect to another player's held
 * potion, or give a new potion to the sender. Every effect-adding path looks the name up in the
 * table and passes level minus one and duration to CustomPotions.addCustomEffect, keeping the item
 * it returns.
 */
package me.reddy360.custompotions;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class PluginMain extends JavaPlugin {

	/**
	 * Filled once in onEnable and matched with exact keys, so a name typed with capitals is not
	 * found. Several aliases point to one effect type, and sendNames repeats the keys by hand, so
	 * both must change together.
	 */
	private HashMap<String, PotionEffectType> potions = new HashMap<String, PotionEffectType>();
	
	public void onEnable() {	
		PluginManager pm = Bukkit.getPluginManager();

		// Handlers later fetch these by name, so each name checked in onCommand has to be
		// registered here first.
		pm.addPermission(new Permission("cp.transform", PermissionDefault.OP));
		pm.addPermission(new Permission("cp.transform.other", PermissionDefault.OP));
		pm.addPermission(new Permission("cp.give", PermissionDefault.OP));
		pm.addPermission(new Permission("cp.give.other", PermissionDefault.OP));
		pm.addPermission(new Permission("cp.togglesplash", PermissionDefault.OP));
		
		
		// Name the plugin will understand  Potion effect it stands for
		
		potions.put("blind",                PotionEffectType.BLINDNESS); 
		potions.put("blindness",            PotionEffectType.BLINDNESS); 
		potions.put("nausea",               PotionEffectType.CONFUSION); 
		potions.put("resistance",           PotionEffectType.DAMAGE_RESISTANCE); 
		potions.put("protection",           PotionEffectType.DAMAGE_RESISTANCE);
		potions.put("haste",                PotionEffectType.FAST_DIGGING); 
		potions.put("fireresistance",       PotionEffectType.FIRE_RESISTANCE); 
		potions.put("fire",                 PotionEffectType.FIRE_RESISTANCE); 
		potions.put("fastdigging",          PotionEffectType.FAST_DIGGING); 
		potions.put("harm",                 PotionEffectType.HARM); 
		potions.put("heal",                 PotionEffectType.HEAL); 
		potions.put("hunger",               PotionEffectType.HUNGER); 
		potions.put("strength",             PotionEffectType.INCREASE_DAMAGE); 
		potions.put("invisibility",         PotionEffectType.INVISIBILITY); 
		potions.put("inv",                  PotionEffectType.INVISIBILITY); 
		potions.put("jump",                 PotionEffectType.JUMP); 
		potions.put("jumpboost",            PotionEffectType.JUMP); 
		potions.put("nightvision",          PotionEffectType.NIGHT_VISION); 
		potions.put("night",                PotionEffectType.NIGHT_VISION); 
		potions.put("poison",               PotionEffectType.POISON); 
		potions.put("regen",                PotionEffectType.REGENERATION); 
		potions.put("regeneration",         PotionEffectType.REGENERATION); 
		potions.put("slow",                 PotionEffectType.SLOW); 
		potions.put("slowness",             PotionEffectType.SLOW); 
		potions.put("slowdigging",          PotionEffectType.SLOW_DIGGING); 
		potions.put("speed",                PotionEffectType.SPEED); 
		potions.put("swiftness",            PotionEffectType.SPEED); 
		potions.put("fast",                 PotionEffectType.SPEED); 
		potions.put("water",                PotionEffectType.WATER_BREATHING); 
		potions.put("weakness",             PotionEffectType.WEAKNESS); 
		potions.put("blackhearts",          PotionEffectType.WITHER); 
		potions.put("wither",               PotionEffectType.WITHER); 
			
		// This is a command to toggle a potion between being a splash potion and not a splash potion 

		getCommand("ToggleSplash").setExecutor(new CommandToggleSplash(this));
	}

	/**
	 * Returning false makes Bukkit print the command's usage text, while true means the sender has
	 * already been answered.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("cp")) { 
			// A console sender with no arguments skips this and falls through to the final false.
			if (args.length == 0 && sender instanceof Player) {
				sendNames(sender);
				return true;
			}

			// Form: give <player> <true|false> <effect:level:duration>...; it needs at least four
			// args and a first word other than me.
			if (((args.length >= 4) & !isFirstArg("me", args)) && args[0].equalsIgnoreCase("give")) {
				if (!sender.hasPermission(Bukkit.getPluginManager().getPermission("cp.give.other"))) { 
					sender.sendMessage(ChatColor.RED + "You don't have permission!");
					return true;
				}

				if (!isBoolean(args[2])) {
					sender.sendMessage(ChatColor.RED + "Invalid argument, 'True' or 'False' expected");
					return true;
				}

				boolean isSplash = Boolean.parseBoolean(args[2]);

				Player player = Bukkit.getPlayer(args[1]);

				if (player == null) {
					sender.sendMessage("Player " + args[1] + " cannot be found");
					return true;
				}

				ItemStack item = new ItemStack(Material.POTION.getId(), 1);

				// Specs start at index 3, and the first argument without a colon ends the loop, so
				// anything after it is ignored. An unknown name returns before the item is handed
				// over, so nothing is given.
				for (int x = 3; x < args.length; x++) {
					String[] arg = args[x].split(":");

					if (!(arg.length == 1)) {

						if (!potions.containsKey(arg[0])) {
							sender.sendMessage(ChatColor.RED + "Error: Potion effect " + arg[0] + " is not listed");
							sendNames(sender);
							return true;
						}

						try {
							// Levels are one-based on the command line: speed:2:600 becomes SPEED
							// with amplifier 1 and duration 600. A non-numeric level or duration
							// lands in the catch and aborts the whole give.
							item = CustomPotions.addCustomEffect(item, potions.get(arg[0]), Integer.parseInt(arg[1]) - 1, Integer.parseInt(arg[2]));
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.RED + "The number you entered is too high");
							return true;
						}

					} else {
						break;
					}
				}

				// Durability is set after all effects are added: 16390 when the splash flag is
				// true and 64 when it is false.
				short id = 64;
				if (isSplash) {
					id = 16390;
				}

				item.setDurability(id);

				player.getInventory().addItem(item);

				player.sendMessage("You now have a Custom Potion!");
				return true;

			} else if (args.length == 3 && !isFirstArg("me", args)) {
				if (args[0].equalsIgnoreCase("give")) {
					return false;
				}

				if (!sender.hasPermission(Bukkit.getPluginManager().getPermission("cp.transform"))) { 
					sender.sendMessage(ChatColor.RED + "You don't have permission!");
					return true;
				}

				if (sender instanceof Player) {

					Player player = (Player) sender;

					if (player.getItemInHand().getTypeId() != Material.POTION.getId()) {
						sender.sendMessage(ChatColor.RED + "You have no potion/water bottle in your hand");
						return true;
					}

					// An unknown name only lists the valid names, and the branch still returns
					// true.
					if (potions.containsKey(args[0])) {

						try {
							player.setItemInHand(CustomPotions.addCustomEffect(player.getItemInHand(), potions.get(args[0]), Integer.parseInt(args[1]) - 1, Integer.parseInt(args[2])));
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.RED + "The number you entered is too high");
							return true;
						}
						
						player.sendMessage("Woah, What happened to the potion?");
					} else {
						sendNames(sender);
					}

				} else {
					sender.sendMessage(ChatColor.RED + "This command requires a player to do it");
				}	
				return true;

			} else if (args.length == 4) {
				if (!sender.hasPermission(Bukkit.getPluginManager().getPermission("cp.transform.other"))) { 
					sender.sendMessage(ChatColor.RED + "You don't have permission!");
					return true;
				}

				Player player = Bukkit.getPlayer(args[0]);

				if (player == null) {
					sender.sendMessage(ChatColor.RED + "Player " + args[0] + " cannot be found");
					return false;
				} 

				if (player.getItemInHand().getTypeId() != Material.POTION.getId()) {
					sender.sendMessage(ChatColor.RED + "The player has no potion/water bottle in his/her hand");
					return true;
				}

				// An unknown effect name leaves the item unchanged and sends nothing back.
				if (potions.containsKey(args[1])) {

					try {
						player.setItemInHand(CustomPotions.addCustomEffect(player.getItemInHand(), potions.get(args[1]), Integer.parseInt(args[2]) - 1, Integer.parseInt(args[3])));
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.RED + "The number you entered is too high");
						return true;
					}
					
				}
				return true;
			}

		} 

		// Reached when the command is not cp or no cp branch above matched; it handles me
		// <true|false> [effect:level:duration] with one to three args.
		if (args.length > 0 && args.length <= 3 && args[0].equalsIgnoreCase("me")) {
			if (!sender.hasPermission(Bukkit.getPluginManager().getPermission("cp.give"))) { 
				sender.sendMessage(ChatColor.RED + "You don't have permission!");
				return true;
			}
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "So, where am I putting the potion?"); 
				return true;
			}


			// A bare "me" has only one arg and is rejected here before args[1] is read.
			if (args.length < 2 || !isBoolean(args[1])) {
				sender.sendMessage(ChatColor.RED + "Invalid argument, 'True' or 'False' expected");
				return true;
			}

			boolean isSplash = Boolean.parseBoolean(args[1]);

			Player player = (Player) sender;

			ItemStack item = new ItemStack(Material.POTION.getId(), 1);

			// With at most three args only index 2 can hold a spec, so the potion gets at most one
			// effect; a spec without a colon leaves a plain potion.
			for (int x = 2; x < args.length; x++) {
				String[] arg = args[x].split(":");

				if (!(arg.length == 1 || args.length == 2)) {				

					if (!potions.containsKey(arg[0])) {
						sender.sendMessage(ChatColor.RED + "Error: Potion effect " + arg[0] + " is not listed");
						sendNames(sender);
						return true;
					} 

					try {
						item = CustomPotions.addCustomEffect(item, potions.get(arg[0]), Integer.parseInt(arg[1]) - 1, Integer.parseInt(arg[2]));
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.RED + "The number you entered is too high");
						return true;
					}
					
				} else {
					break;
				}
			}

			short id = 64;
			
			if (isSplash) {
				id = 16390;
			}
			
			item.setDurability(id);

			player.getInventory().addItem(item);

			player.sendMessage("You now have a Custom Potion!");
			return true;
		}

		return false;
	}

	/**
	 * True only when a first argument exists and equals word ignoring case; an empty array yields
	 * false instead of an index error.
	 */
	private boolean isFirstArg(String word, String[] args) {
		if (args.length == 0) { 
			return false;
		} else if (args[0].equalsIgnoreCase(word)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts true or false in any case, the same text Boolean.parseBoolean later reads as true or
	 * false.
	 */
	private boolean isBoolean(String value) {
		if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Fixed text that mirrors the keys put into potions in onEnable rather than being built from
	 * the map.
	 */
	private void sendNames(CommandSender sender) {
        sender.sendMessage("blind, blindness, nausea, resistance, protection, haste, fireresistance, fire, fastdigging, harm, heal, hunger, strength, invisibility, inv, jump, jumpboost, nightvision, night, poison, regen, regeneration, slow, slowness, slowdigging, speed, fast, swiftness, water, weakness, blackhearts, wither"); 
	}
}
