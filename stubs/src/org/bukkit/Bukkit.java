// Stand-in for the Bukkit API: the static door to the stand-in server.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static StandInServer server;

	public static PluginManager getPluginManager() {
		return server;
	}

	/**
	 * Needs the whole name, ignoring case. Bukkit also accepts a prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}
}
