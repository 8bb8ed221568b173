// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}
	
	// A copy, or null when there is no lore.
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}
	
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}
	
	public boolean hasEnchant(Enchantment ench) {
		return enchants.containsKey(ench);
	}
	
	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}
	
	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<Enchantment, Integer>(enchants);
	}
	
	/**
	 * ignoreLevelRestriction is ignored and any level is stored, whereas Bukkit refuses a level
	 * outside the enchantment's range unless that flag is true.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return !Integer.valueOf(level).equals(enchants.put(ench, level));
	}
	
	public boolean removeEnchant(Enchantment ench) {
		return enchants.remove(ench) != null;
	}
	
	@Override
	public ItemMeta clone() {
		ItemMeta m = new ItemMeta();
		m.setLore(lore);
		m.enchants.putAll(enchants);
		return m;
	}
}
