// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	
	InventoryType getType();
}
