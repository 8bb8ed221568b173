// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.command;

public abstract class Command {
	
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
