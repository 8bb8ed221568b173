// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
	
	PlayerInventory getInventory();
	
	void closeInventory();
}
