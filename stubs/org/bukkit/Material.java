// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, APPLE, BOW, DIAMOND_SWORD, DIAMOND_PICKAXE
}
