// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, DISPENSER, DROPPER, FURNACE, WORKBENCH, CRAFTING, ENCHANTING, BREWING, PLAYER, MERCHANT, ENDER_CHEST, ANVIL, BEACON, HOPPER, SHULKER_BOX
}
