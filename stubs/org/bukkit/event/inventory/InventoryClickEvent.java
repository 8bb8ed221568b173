// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	
	private final InventoryView view;
	private final Inventory clicked;
	private final ClickType click;
	private final ItemStack current;
	private final ItemStack cursor;
	private boolean cancelled;
	
	// current is the item in the clicked slot (null when empty), cursor the item held on the cursor.
	public InventoryClickEvent(InventoryView view, Inventory clicked, ClickType click, ItemStack current, ItemStack cursor) {
		this.view = view;
		this.clicked = clicked;
		this.click = click;
		this.current = current;
		this.cursor = cursor;
	}
	
	public InventoryView getView() {
		return view;
	}
	
	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}
	
	public Inventory getClickedInventory() {
		return clicked;
	}
	
	public ClickType getClick() {
		return click;
	}
	
	public boolean isShiftClick() {
		return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
	}
	
	public ItemStack getCurrentItem() {
		return current;
	}
	
	public ItemStack getCursor() {
		return cursor;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
