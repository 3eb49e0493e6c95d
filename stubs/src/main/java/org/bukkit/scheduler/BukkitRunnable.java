// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	
	public void runTaskLater(JavaPlugin plugin, long ticks) {
		plugin.getServer().runLater(this);
	}
	
}
