// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	
	// The item on the ground there.
	Item dropItem(Location location, ItemStack item);
}
