// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item {
	
	ItemStack getItemStack();
	
	// Entity's in the real API.
	void remove();
}
