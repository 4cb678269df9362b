// Stand-in for the Bukkit API: a command from plugin.yml, answered with its usage when its executor returns false.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, CommandExecutor executor) {
		super(name);
		this.usage = usage;
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * No permission check runs here, unlike Bukkit, which tests the permission before calling the
	 * executor.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label).trim());
		}
	}
}
