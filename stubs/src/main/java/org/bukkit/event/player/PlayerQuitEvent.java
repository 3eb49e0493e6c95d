// Stand-in for the Bukkit API: the player is still online while this is handed out.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	
	public PlayerQuitEvent(Player player) {
		super(player);
	}
	
}
