/*
 * Bukkit command executor that lets a player holding a potion swap its durability between 64 and
 * 16390, the values PluginMain's give paths set for non-splash and splash. Console senders,
 * senders without cp.togglesplash and non-potion items are refused with a message, and it always
 * returns true so Bukkit never prints usage text.
 */
package me.reddy360.custompotions;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandToggleSplash implements CommandExecutor {
	PluginMain pluginMain;
	
	public CommandToggleSplash(PluginMain pluginMain) {
		this.pluginMain = pluginMain;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "You need to be a Player");
			return true;
		}
		
		if (!sender.hasPermission(Bukkit.getPluginManager().getPermission("cp.togglesplash"))) {
			sender.sendMessage(ChatColor.DARK_RED + "You don't have permission!");
			return true;
		}

		Player player = (Player) sender;
		ItemStack item = player.getItemInHand();
		
		if (item.getTypeId() != Material.POTION.getId()) {
			sender.sendMessage(ChatColor.DARK_RED + "This is not a potion!");
			return true;
		}
		
		// Any durability other than 64 becomes 64, so a potion holding some third value turns
		// non-splash on its first toggle.
		if (item.getDurability() == 64) {
			item.setDurability((short) 16390);
		} else {
			item.setDurability((short) 64);
		}
		
		player.setItemInHand(item);
		return true;
	}

}
