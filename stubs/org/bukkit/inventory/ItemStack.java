// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	
	private final Material type;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type) {
		this.type = type;
	}
	
	public Material getType() {
		return type;
	}
	
	// Any enchantment at any level, on any item.
	public void addUnsafeEnchantment(Enchantment ench, int level) {
		meta.addEnchant(ench, level, true);
	}
	
	public boolean containsEnchantment(Enchantment ench) {
		return meta.hasEnchant(ench);
	}
	
	// Returns the level the enchantment had, 0 when it had none.
	public int removeEnchantment(Enchantment ench) {
		Integer level = meta.getEnchants().get(ench);
		meta.removeEnchant(ench);
		return level == null ? 0 : level;
	}
	
	public boolean hasItemMeta() {
		return meta.hasLore() || meta.hasEnchants();
	}
	
	// A copy: changes reach the item through setItemMeta.
	public ItemMeta getItemMeta() {
		return meta.clone();
	}
	
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta.clone();
		return true;
	}
}
