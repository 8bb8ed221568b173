package me.obtarex.undroppableitem.listener;

import me.obtarex.undroppableitem.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemListener implements Listener {
	
	private Main m;
	
	public PlayerDropItemListener() {
		m = Main.getInstance();
	}
	
	@EventHandler
	public void onPlayerItemDrop(PlayerDropItemEvent e) {
		if (m.getBypass().contains(e.getPlayer())) {
			return;
		}
		
		// The stack is taken from the spawned item entity, which is deleted below.
		ItemStack item = e.getItemDrop().getItemStack();
		
		if (item.containsEnchantment(Main.undroppable)) {
			e.getItemDrop().remove();
			
			// Put the dropped item back in the main hand and move the held item to the inventory
			ItemStack oldItem = e.getPlayer().getInventory().getItemInMainHand();
			
			// The item that was held is moved into the inventory, or falls where the player stands
			// when it is full, so it isn't lost.
			e.getPlayer().getInventory().setItemInMainHand(item);
			for (ItemStack left : e.getPlayer().getInventory().addItem(oldItem).values()) {
				e.getPlayer().getWorld().dropItem(e.getPlayer().getLocation(), left);
			}
		}
	}
}
