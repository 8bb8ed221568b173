/*
 * Gives stored item lists back to players when they respawn. Other code records items through
 * putPlayer. On that player's next respawn, each item is added back to the inventory and the entry
 * is removed.
 */
package me.obtarex.undroppableitem.listener;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerRespawnListener implements Listener {
	
	private static HashMap<Player, List<ItemStack>> playerItems;
	
	public PlayerRespawnListener() {
		// The constructor resets the static map, so an instance must exist before putPlayer is
		// called.
		playerItems = new HashMap<Player, List<ItemStack>>();
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		if (playerItems.containsKey(e.getPlayer())) {
			Player p = e.getPlayer();
			List<ItemStack> items = playerItems.get(p);
			
			for (ItemStack item : items) {
				e.getPlayer().getInventory().addItem(item);
			}
			
			playerItems.remove(p, items);
		}
	}
	
	public static void putPlayer(Player p, List<ItemStack> i) {
		playerItems.put(p, i);
	}
}
