// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender {
	
	void sendMessage(String message);
	
	boolean hasPermission(Permission perm);
}
