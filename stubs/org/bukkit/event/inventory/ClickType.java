// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, SHIFT_RIGHT
}
