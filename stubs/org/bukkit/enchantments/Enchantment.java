// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
	
	private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
	private final int id;
	
	public Enchantment(int id) {
		this.id = id;
	}
	
	public abstract String getName();
	
	public abstract int getMaxLevel();
	
	public abstract int getStartLevel();
	
	public abstract EnchantmentTarget getItemTarget();
	
	public abstract boolean isTreasure();
	
	public abstract boolean isCursed();
	
	public abstract boolean conflictsWith(Enchantment other);
	
	public abstract boolean canEnchantItem(ItemStack item);
	
	// A new start of the plug-in in the same program registers its enchantment again.
	public static void registerEnchantment(Enchantment enchantment) {
		byId.put(enchantment.id, enchantment);
	}
}
