// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {
	
	final Map<String, Team> teams = new HashMap<>();
	
	/**
	 * Accepts a null name; Bukkit throws IllegalArgumentException.
	 */
	public Team registerNewTeam(String name) {
		Team team = new Team(this, name);
		if (teams.putIfAbsent(name, team) != null) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		return team;
	}
	
	public Team getTeam(String name) {
		return teams.get(name);
	}
	
	public Team getPlayerTeam(Player player) {
		for (Team team : teams.values()) {
			if (team.entries.contains(player.getName())) {
				return team;
			}
		}
		return null;
	}
	
}
