/*
 * Stops players from moving items that carry the undroppable enchantment into containers whose
 * "containers." config flag is false; it does this by cancelling the click and closing the open
 * view. Each click goes through two independent checks. The first is a shift-click on such an
 * item, judged by the top inventory of the view. The second is a click that puts such an item from
 * the cursor into a slot of a non-player inventory, judged by that inventory's type. Bypassed
 * players end the handler early, and types outside the named set fall back to the shared
 * unidentified flag.
 */
package me.obtarex.undroppableitem.listener;

import java.util.EnumSet;

import me.obtarex.undroppableitem.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class InventoryListener implements Listener {

	/**
	 * Taken once when the listener is constructed; the config is read through it on every click,
	 * so each check uses the flag values current at that moment.
	 */
	private Main main = Main.getInstance();
	
	// The types with a flag of their own, and CRAFTING, the player's own view when no container is
	// open. "containers.unidentified" is for the other types.
	private static final EnumSet<InventoryType> named = EnumSet.of(InventoryType.CHEST, InventoryType.ENDER_CHEST, InventoryType.SHULKER_BOX, InventoryType.WORKBENCH, InventoryType.FURNACE, InventoryType.DISPENSER, InventoryType.DROPPER, InventoryType.ENCHANTING, InventoryType.BREWING, InventoryType.MERCHANT, InventoryType.BEACON, InventoryType.ANVIL, InventoryType.CRAFTING);
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		
		// Case one: the clicked slot already holds the enchanted item and the click is a shift
		// click, which sends the stack to the other side of the view. The destination is not
		// worked out here, so the top inventory's type decides, whichever side was clicked.
		if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasEnchant(Main.undroppable) && (e.getClick() == ClickType.SHIFT_LEFT || e.getClick() == ClickType.SHIFT_RIGHT || e.isShiftClick())) {
			// Returning here leaves the whole handler, so a bypassed player also skips the cursor
			// check below.
			if(main.getBypass().contains(e.getWhoClicked())) return;
			
			// Only the check for the top inventory's type, its own flag or else
			// "containers.unidentified", may cancel and close.
			if(e.getView().getTopInventory().getType() == InventoryType.CHEST && !main.getConfig().getBoolean("containers.chest")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.ENDER_CHEST && !main.getConfig().getBoolean("containers.ender_chest")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.SHULKER_BOX && !main.getConfig().getBoolean("containers.shulker_box")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.WORKBENCH && !main.getConfig().getBoolean("containers.workbench")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.FURNACE && !main.getConfig().getBoolean("containers.furnace")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.DISPENSER && !main.getConfig().getBoolean("containers.dispenser")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.DROPPER && !main.getConfig().getBoolean("containers.dropper")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.ENCHANTING && !main.getConfig().getBoolean("containers.enchantment_table")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.BREWING && !main.getConfig().getBoolean("containers.brewing_stand")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.MERCHANT && !main.getConfig().getBoolean("containers.villager")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.BEACON && !main.getConfig().getBoolean("containers.beacon")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getView().getTopInventory().getType() == InventoryType.ANVIL && !main.getConfig().getBoolean("containers.anvil")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			
			// HOPPER is not in named but has its own flag, so it is tested before the fallback;
			// any other type outside named uses containers.unidentified. CRAFTING is in named with
			// no check of its own, so a shift-click with only the player's own view open is never
			// cancelled.
			if(e.getView().getTopInventory().getType() == InventoryType.HOPPER) { 
				if(!main.getConfig().getBoolean("containers.hopper")) {
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				}
			} else if(!named.contains(e.getView().getTopInventory().getType())) {
				if(!main.getConfig().getBoolean("containers.unidentified")) { 
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				}
			}
		}
		
		// Case two: the item on the cursor is being put into a slot. getClickedInventory is null
		// when the click lands outside the window. The reference comparison with the player's own
		// inventory lets moves within that inventory through, so only a slot of another inventory
		// counts.
		if(e.getClickedInventory() != null && e.getClickedInventory() != e.getWhoClicked().getInventory() && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasEnchant(Main.undroppable)) {
			if(main.getBypass().contains(e.getWhoClicked())) return;
			
			// Here the clicked inventory, not the top one, is matched, since it is the one the
			// item would enter; the flags are the same as in the shift-click case.
			if(e.getClickedInventory().getType() == InventoryType.CHEST && !main.getConfig().getBoolean("containers.chest")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.ENDER_CHEST && !main.getConfig().getBoolean("containers.ender_chest")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.SHULKER_BOX && !main.getConfig().getBoolean("containers.shulker_box")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.WORKBENCH && !main.getConfig().getBoolean("containers.workbench")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.FURNACE && !main.getConfig().getBoolean("containers.furnace")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.DISPENSER && !main.getConfig().getBoolean("containers.dispenser")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.DROPPER && !main.getConfig().getBoolean("containers.dropper")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.ENCHANTING && !main.getConfig().getBoolean("containers.enchantment_table")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.BREWING && !main.getConfig().getBoolean("containers.brewing_stand")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.MERCHANT && !main.getConfig().getBoolean("containers.villager")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.BEACON && !main.getConfig().getBoolean("containers.beacon")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if(e.getClickedInventory().getType() == InventoryType.ANVIL && !main.getConfig().getBoolean("containers.anvil")) { 
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			
			// As above, HOPPER has its own flag and types outside named use
			// containers.unidentified. A clicked inventory of type CRAFTING, such as the small
			// crafting grid in the player's own view, matches none of the checks and is let
			// through.
			if(e.getClickedInventory().getType() == InventoryType.HOPPER) { 
				if(!main.getConfig().getBoolean("containers.hopper")) {
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				}
			} else if(!named.contains(e.getClickedInventory().getType())) {
				if(!main.getConfig().getBoolean("containers.unidentified")) { 
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				}
			}
		}
	}
}
