// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	
	static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}
	
	/**
	 * Gives a new manager per call; Bukkit keeps one.
	 */
	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}
	
	public static Collection<Player> getOnlinePlayers() {
		return server.online.values();
	}
	
}
