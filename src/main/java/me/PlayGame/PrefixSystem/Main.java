/*
 * Gives each player a rank prefix by permission, both on a shared scoreboard and in chat lines.
 * onEnable builds one scoreboard with fourteen prefixed teams and registers this class for events.
 * Join and quit each schedule setPrefix, which puts the player into the first team his permissions
 * match and hands the board to everyone online. The chat handler picks its label from its own
 * permission chain and does not read the scoreboard teams at all. The shared field sb must exist
 * before any of these handlers run.
 */
package me.PlayGame.PrefixSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Shared board, created in onEnable and reused by every join, quit and setPrefix call
	 * afterwards.
	 */
	Scoreboard sb;
	
	@Override
	public void onEnable() {
		// Banner to the console only; the § codes set the colour of each line.
		Bukkit.getConsoleSender().sendMessage("§9-----------------------------------");
		Bukkit.getConsoleSender().sendMessage("§9-                                 -");
		Bukkit.getConsoleSender().sendMessage("§9-§b§l   PrefixSystem §7 | §2 Aktiviert !  §9-");
		Bukkit.getConsoleSender().sendMessage("§9-§5§l        Coded by SampleDev       §9-");
		Bukkit.getConsoleSender().sendMessage("§9-                                 -");
		Bukkit.getConsoleSender().sendMessage("§9-----------------------------------");
						
		getServer().getPluginManager().registerEvents(this, this);
		
		// A fresh board, not the server's main one, so these teams show only to players who are
		// given this board in setPrefix.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// Two-digit numbers keep the alphabetical order of team names equal to rank order:
		// "09srbuilder" sorts before "10builder", which "9srbuilder" would not.
		sb.registerNewTeam("01owner");
		sb.registerNewTeam("02admin");
		sb.registerNewTeam("03srmod");
		sb.registerNewTeam("04mod");
		sb.registerNewTeam("05srdev");
		sb.registerNewTeam("06dev");
		sb.registerNewTeam("07srsupp");
		sb.registerNewTeam("08supp");
		sb.registerNewTeam("09srbuilder");
		sb.registerNewTeam("10builder");
		sb.registerNewTeam("11youtuber");
		sb.registerNewTeam("12premiumplus");
		sb.registerNewTeam("13premium");
		sb.registerNewTeam("14spieler");
		
		// Each name passed here must match a registered team exactly. A prefix that ends in a
		// colour code (04mod, 06dev) colours the player name after it; the others leave the name
		// in their last colour, §7.
		sb.getTeam("01owner").setPrefix("§4Owner §7● ");
		sb.getTeam("02admin").setPrefix("§cAdmin §7● ");
		sb.getTeam("03srmod").setPrefix("§9SrMod §7● ");
		sb.getTeam("04mod").setPrefix("§9Mod §7●§9 ");
		sb.getTeam("05srdev").setPrefix("§bSrDev §7● ");
		sb.getTeam("06dev").setPrefix("§bDev §7● §b");
		sb.getTeam("07srsupp").setPrefix("§3SrSupp §7● ");
		sb.getTeam("08supp").setPrefix("§3Supp §7● ");
		sb.getTeam("09srbuilder").setPrefix("§2SrBuild §7● ");
		sb.getTeam("10builder").setPrefix("§2Builder §7● ");
		sb.getTeam("11youtuber").setPrefix("§5YouTuber §7● ");
		sb.getTeam("12premiumplus").setPrefix("§ePremium+ §7● ");
		sb.getTeam("13premium").setPrefix("§6Premium §7● ");
		sb.getTeam("14spieler").setPrefix("§7Spieler §7● ");
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§9-----------------------------------");
		Bukkit.getConsoleSender().sendMessage("§9-                                 -");
		Bukkit.getConsoleSender().sendMessage("§9-§b§l PrefixSystem §7 | §4 Deaktiviert !  §9-");
		Bukkit.getConsoleSender().sendMessage("§9-§5§l       Coded by SampleDev        §9-");
		Bukkit.getConsoleSender().sendMessage("§9-                                 -");
		Bukkit.getConsoleSender().sendMessage("§9-----------------------------------");
	}
				
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Runs one tick later, on the main thread.
		new BukkitRunnable() {		
			@Override
			public void run() {
				setPrefix(e.getPlayer());
			}
		}.runTaskLater(this, 1);
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		// Hands the board to everyone still online, then takes the leaving player off his team.
		new BukkitRunnable() {		
			@Override
			public void run() {
				// Called with the quitting player: re-adds him to his team and reapplies the board
				// before the next line takes him out.
				setPrefix(e.getPlayer());
				sb.getPlayerTeam(e.getPlayer()).removePlayer(e.getPlayer());
			}
		}.runTaskLater(this, 1);
	}
	
	/**
	 * Works in two steps: the if-chain settles on exactly one team name, and the else branch
	 * catches anyone with none of the listed permissions. The first matching permission wins, so a
	 * holder of both Prefix.admin and Prefix.mod lands in 02admin.
	 */
	public void setPrefix(Player p) {
		String team = "";
		if(p.hasPermission("Prefix.owner")) {
			team = "01owner";
		}else if(p.hasPermission("Prefix.admin")) {
			team = "02admin";
		}else if(p.hasPermission("Prefix.srmod")) {
			team = "03srmod";
		}else if(p.hasPermission("Prefix.mod")) {
			team = "04mod";
		}else if(p.hasPermission("Prefix.srdev")) {
			team = "05srdev";
		}else if(p.hasPermission("Prefix.dev")) {
			team = "06dev";
		}else if(p.hasPermission("Prefix.srsupp")) {
			team = "07srsupp";
		}else if(p.hasPermission("Prefix.supp")) {
			team = "08supp";
		}else if(p.hasPermission("Prefix.srbuilder")) {
			team = "09srbuilder";
		}else if(p.hasPermission("Prefix.builder")) {
			team = "10builder";
		}else if(p.hasPermission("Prefix.yt")) {
			team = "11youtuber";
		}else if(p.hasPermission("Prefix.premium+")) {
			team = "12premiumplus";
		}else if(p.hasPermission("Prefix.premium")) {
			team = "13premium";
		}else {
			team = "14spieler";
		}
		// A player can be in only one team of a board, so adding him here also moves him out of
		// any earlier team on sb.
		sb.getTeam(team).addPlayer(p);
		// Reapplied to every online player, not just p, so each board shows the new team entry.
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.setScoreboard(sb);
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		// The message ends up in a format string, so '%' must be escaped
		String msg = e.getMessage().replace("%", "%%");
		
		// The first matching permission picks the label, so a player holding both prefix.owner and
		// prefix.admin is shown as Owner.
		if (p.hasPermission("prefix.owner")) {
			e.setFormat("§4Owner §7●§4 " + e.getPlayer().getName() + "§7 » " + msg);
		} else if (p.hasPermission("prefix.admin")) {
			e.setFormat("§cAdmin §7●§c " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.srbuilder")) {
			e.setFormat("§2SrBuilder §7●§2 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.headbuilder")) {
			e.setFormat("§2HeadBuilder §7●§2 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.builder")) {
			e.setFormat("§2Builder §7●§2 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.jrbuilder")) {
			e.setFormat("§2JrBuilder §7●§2 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.srdev")) {
			e.setFormat("§bSrDeveloper §7●§b " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.dev")) {
			e.setFormat("§bDeveloper §7●§1 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.yt")) {
			e.setFormat("§5YouTuber §7●§5 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.dev")) {
			e.setFormat("§bDeveloper §7●§b " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.premium+")) {
			e.setFormat("§ePremium+ §7●§e " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.premium")) {
			e.setFormat("§6Premium §7●§6 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.supp")) {
			e.setFormat("§3Sup §7●§3 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.mod")) {
			e.setFormat("§9Mod §7●§9 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.srmod")) {
			e.setFormat("§9SrMod §7●§9 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.jrsupp")) {
			e.setFormat("§3JrSup §7●§3 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.srsupp")) {
			e.setFormat("§3SrSup §7●§3 " + e.getPlayer().getName() + " §7» " + msg);
		} else if (p.hasPermission("prefix.konzeptor")) {
			e.setFormat("§aKonzeptor §7●§a " + e.getPlayer().getName() + " §7» " + msg);
		} else {
			// Players with none of the listed permissions get the grey Spieler label.
			e.setFormat("§7Spieler §7●§7 " + e.getPlayer().getName() + " §7» " + msg);
		}
	}
	
}
