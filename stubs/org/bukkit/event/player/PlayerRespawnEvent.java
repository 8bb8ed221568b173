// Stand-in of the Spigot-API 1.12.2 type, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {
	
	private final Player player;
	
	public PlayerRespawnEvent(Player respawnPlayer) {
		player = respawnPlayer;
	}
	
	public Player getPlayer() {
		return player;
	}
}
