// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	
	// Entity's in the real API.
	World getWorld();
	
	Location getLocation();
}
