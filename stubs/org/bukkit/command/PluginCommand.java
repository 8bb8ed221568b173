// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.command;

public class PluginCommand extends Command {
	
	private final String usage;
	private CommandExecutor ex;
	
	// The usage line of the command in plugin.yml, or null.
	public PluginCommand(String usage) {
		this.usage = usage;
	}
	
	public void setExecutor(CommandExecutor executor) {
		ex = executor;
	}
	
	// When the executor returns false, the sender gets the usage with <command> put in.
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean ok = ex.onCommand(sender, this, commandLabel, args);
		if (!ok && usage != null) {
			for (String line : usage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return ok;
	}
}
