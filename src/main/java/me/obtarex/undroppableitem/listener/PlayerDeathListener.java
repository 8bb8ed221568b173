/*
 * When keepUponDeath is on and the dying player is not bypassed, takes every drop carrying the
 * undroppable enchantment out of the death drops and passes those stacks, with the player, to
 * PlayerRespawnListener.putPlayer.
 */
package me.obtarex.undroppableitem.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import me.obtarex.undroppableitem.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathListener implements Listener {

	private Main main = Main.getInstance();
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		
		if(!main.getBypass().contains(e.getEntity())) {
			
			if(main.getConfig().getBoolean("keepUponDeath")) {
				
				// Removing through the iterator edits the event's drop list in place, so the kept
				// stacks no longer fall on the ground.
				ListIterator<ItemStack> drops = e.getDrops().listIterator();
				final List<ItemStack> items = new ArrayList<>();
				
				// Pull undroppable items out of the drops and keep them aside
				while(drops.hasNext()) {
					ItemStack item = drops.next();
					if(item.containsEnchantment(Main.undroppable)) {
						drops.remove();
						items.add(item);
					}
				}
				
				PlayerRespawnListener.putPlayer(e.getEntity(), items);
			}
		}
	}
}
