// Stand-in for a Minecraft server: loads the plugin through plugin.yml and runs the commands typed as "<player or console> /<command> <args...>".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {
	final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();
	private final PrintStream out;
	private final Sender console = new Sender("console", true);

	// Each player is a name, with ":op" after it for an operator.
	@SuppressWarnings("unchecked")
	public StandInServer(PrintStream out, String... players) throws Exception {
		this.out = out;
		Bukkit.server = this;
		for (String player : players) {
			String[] parts = player.split(":");
			this.players.put(parts[0].toLowerCase(), new OnlinePlayer(parts[0], parts.length > 1 && parts[1].equals("op")));
		}
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), command.getValue().get("usage"), plugin));
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.dispatch(line);
			}
		}
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		CommandSender sender = words[0].equalsIgnoreCase("console") ? console : players.get(words[0].toLowerCase());
		String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
		PluginCommand command = commands.get(label.toLowerCase());
		if (sender == null || command == null) {
			out.println("Unknown player or command: " + line);
		} else {
			try {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			} catch (RuntimeException e) {
				sender.sendMessage("An error occurred while running /" + label + ": " + e);
			}
		}
		for (OnlinePlayer player : players.values()) {
			player.printInventory();
		}
	}

	/**
	 * Unlike Bukkit's plugin manager, which throws IllegalArgumentException when a permission name
	 * is already added, this stub replaces the earlier one.
	 */
	public void addPermission(Permission perm) {
		permissions.put(perm.getName(), perm);
	}

	public Permission getPermission(String name) {
		return permissions.get(name);
	}

	class Sender implements CommandSender {
		final String name;
		private final boolean op;

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(Permission perm) {
			return op || perm.getDefault() != PermissionDefault.OP;
		}
	}

	// Slot 0 is the hand; an empty slot holds air, type 0.
	class OnlinePlayer extends Sender implements Player, PlayerInventory {
		private final ItemStack[] slots = new ItemStack[36];

		OnlinePlayer(String name, boolean op) {
			super(name, op);
			for (int i = 0; i < slots.length; i++) {
				slots[i] = new ItemStack(0, 0);
			}
		}

		public PlayerInventory getInventory() {
			return this;
		}

		public ItemStack getItemInHand() {
			return slots[0];
		}

		public void setItemInHand(ItemStack item) {
			slots[0] = item;
		}

		/**
		 * Unlike Bukkit, which first tops up partial stacks of the same item, this stub puts each
		 * item whole into the first empty slot.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int i = 0; i < items.length; i++) {
				int slot = 0;
				while (slot < slots.length && slots[slot].getTypeId() != 0) {
					slot++;
				}
				if (slot < slots.length) {
					slots[slot] = items[i];
				} else {
					left.put(i, items[i]);
				}
			}
			return left;
		}

		void printInventory() {
			StringBuilder line = new StringBuilder(name + " holds");
			for (int i = 0; i < slots.length; i++) {
				if (slots[i].getTypeId() != 0) {
					line.append(" " + i + "=" + slots[i]);
				}
			}
			out.println(line);
		}
	}
}
