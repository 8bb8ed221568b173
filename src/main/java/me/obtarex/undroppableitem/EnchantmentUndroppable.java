/*
 * Describes an enchantment of a single level (start and maximum both 1) that every item accepts,
 * that is neither treasure nor curse, and that conflicts with no other. Main creates one instance
 * and registers it at start-up under id 101.
 */
package me.obtarex.undroppableitem;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * The Undroppable enchantment. Its id is one that no vanilla enchantment uses.
 */
public class EnchantmentUndroppable extends Enchantment {
	
	public EnchantmentUndroppable() {
		super(101);
	}
	
	@Override
	public String getName() {
		return "Undroppable";
	}
	
	@Override
	public int getMaxLevel() {
		return 1;
	}
	
	@Override
	public int getStartLevel() {
		return 1;
	}
	
	@Override
	public EnchantmentTarget getItemTarget() {
		return EnchantmentTarget.ALL;
	}
	
	@Override
	public boolean isTreasure() {
		return false;
	}
	
	@Override
	public boolean isCursed() {
		return false;
	}
	
	@Override
	public boolean conflictsWith(Enchantment other) {
		return false;
	}
	
	@Override
	public boolean canEnchantItem(ItemStack item) {
		return true;
	}
}
