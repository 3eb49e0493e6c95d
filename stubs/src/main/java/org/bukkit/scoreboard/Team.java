// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	
	final Scoreboard board;
	final String name;
	final Set<String> entries = new HashSet<>();
	String prefix = "";
	
	Team(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * A player is on one team per board at the most, so this takes him out of any other.
	 */
	public void addPlayer(Player player) {
		for (Team team : board.teams.values()) {
			team.entries.remove(player.getName());
		}
		entries.add(player.getName());
	}
	
	public void removePlayer(Player player) {
		entries.remove(player.getName());
	}
	
}
