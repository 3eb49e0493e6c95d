// Stand-in for a Minecraft server: loads one plug-in jar and takes console commands (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

public class Server {
	
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> online = new LinkedHashMap<>();
	final List<Runnable> tasks = new ArrayList<>();
	public final JavaPlugin plugin;
	
	/**
	 * Creates and enables the class that plugin.yml names as main; its flat lines read as properties.
	 */
	public Server(ClassLoader loader) throws Exception {
		Bukkit.server = this;
		Properties yml = new Properties();
		yml.load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		boolean running = true;
		while (running) {
			String line = in.readLine();
			try {
				// End of input stops the server as "stop" does.
				running = server.command(line == null ? "stop" : line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public void runLater(Runnable task) {
		tasks.add(task);
	}
	
	/**
	 * Runs one console command once the tasks that earlier ones scheduled have run; false after stop.
	 * Any task's delay has passed by the next command, and it runs here on the main thread.
	 */
	public boolean command(String line) throws Exception {
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
		String[] words = line.split(" ");
		Player player = online.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			player = new Player(words[1], Arrays.copyOfRange(words, 2, words.length));
			online.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "chat":
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			pluginManager.callEvent(chat);
			console.sendMessage(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			online.remove(player.getName());
			break;
		case "list":
			// Each player's list through his own board, sorted by team name as the client sorts it.
			for (Player viewer : online.values()) {
				Map<String, String> shown = new TreeMap<>();
				for (Player p : online.values()) {
					Team team = viewer.getScoreboard().getPlayerTeam(p);
					shown.put((team == null ? "" : team.getName()) + " " + p.getName(), (team == null ? "" : team.getPrefix()) + p.getName());
				}
				console.sendMessage(viewer.getName() + " sees: " + String.join(", ", shown.values()));
			}
			break;
		case "reload":
			pluginManager.disablePlugin(plugin);
			plugin.onEnable();
			break;
		case "stop":
			pluginManager.disablePlugin(plugin);
			return false;
		default:
			console.sendMessage("Unknown command: " + line);
		}
		return true;
	}
	
}
