// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory extends Inventory {
	
	// An empty hand is an AIR stack.
	ItemStack getItemInMainHand();
	
	void setItemInMainHand(ItemStack item);
	
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
