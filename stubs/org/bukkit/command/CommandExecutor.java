// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.command;

public interface CommandExecutor {
	
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
