// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.scoreboard.Scoreboard;

public class Player {
	
	final String name;
	// In lower case, as names match whatever their case.
	final Set<String> permissions = new HashSet<>();
	// Until a plug-in sets one, a board without teams.
	Scoreboard scoreboard = new Scoreboard();
	
	public Player(String name, String... permissions) {
		this.name = name;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
	}
	
	public String getName() {
		return name;
	}
	
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}
	
	public Scoreboard getScoreboard() {
		return scoreboard;
	}
	
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
	
}
