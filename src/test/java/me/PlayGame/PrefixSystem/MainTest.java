/*
 * Drives the plug-in named in plugin.yml through a Server built on the test class loader, feeding
 * it console commands (join, chat, quit, list, reload, stop) and checking what it prints. start
 * sends System.out into a buffer before the Server is built, so the enable banner is captured. run
 * clears that buffer and returns only what its own commands print. Server.command first runs the
 * tasks that earlier commands queued, so a task that a handler schedules runs only when a later
 * command is given.
 */
package me.PlayGame.PrefixSystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Main loaded by the stand-in server through plugin.yml; each command waits for earlier tasks.
 */
class MainTest {
	
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	@BeforeEach
	void start() throws Exception {
		// This must come before the Server is built, because its constructor already enables the
		// plug-in and prints the banner.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// The constructor also points Bukkit's static server at this instance, so the Bukkit calls
		// in each test reach it.
		server = new Server(getClass().getClassLoader());
	}
	
	String run(String... commands) throws Exception {
		// Resetting keeps the banner and earlier output out of the result.
		out.reset();
		for (String command : commands) {
			server.command(command);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
	
	@Test
	void enableBuildsTheRankBoardAfreshEachTime() throws Exception {
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("PrefixSystem §7 | §2 Aktiviert !"));
		Scoreboard board = ((Main) server.plugin).sb;
		// The list command sorts by team name, so these two-digit numbers fix the rank order from
		// owner down to spieler.
		for (String team : "01owner 02admin 03srmod 04mod 05srdev 06dev 07srsupp 08supp 09srbuilder 10builder 11youtuber 12premiumplus 13premium 14spieler".split(" ")) {
			assertFalse(board.getTeam(team).getPrefix().isEmpty(), team);
		}
		run("reload");
		// reload runs onDisable and then onEnable, and a different sb shows that onEnable builds a
		// new board each time.
		assertNotSame(board, ((Main) server.plugin).sb);
	}
	
	@Test
	void joinPutsEachPlayerInHisFirstRankAndListsThemInRankOrder() throws Exception {
		// Alice holds both owner and admin yet shows as Owner; Bob holds no permission and falls
		// to Spieler.
		String list = run("join Bob", "join Alice Prefix.owner Prefix.admin", "list");
		assertTrue(list.contains("Alice sees: §4Owner §7● Alice, §7Spieler §7● Bob"), list);
		assertTrue(list.contains("Bob sees: §4Owner §7● Alice, §7Spieler §7● Bob"), list);
	}
	
	@Test
	void quitHandsTheBoardToThoseStillOnlineAndTakesTheLeavingPlayerOffHisTeam() throws Exception {
		// After the reload only the quit task hands Alice the fresh board.
		run("join Alice", "join Bob Prefix.yt", "reload", "quit Bob", "list");
		Scoreboard board = ((Main) server.plugin).sb;
		// Bob has gone, so the first online player is Alice.
		assertSame(board, Bukkit.getOnlinePlayers().iterator().next().getScoreboard());
		// A new Player object serves here because getPlayerTeam matches by name.
		assertNull(board.getPlayerTeam(new Player("Bob")));
	}
	
	@Test
	void chatShowsRankLabelAndNameAndKeepsPercent() throws Exception {
		// The % survives only if the message reaches String.format as an argument; inside the
		// format it would be read as a conversion.
		assertEquals("§4Owner §7●§4 Alice§7 » 100% sure", run("join Alice Prefix.owner", "chat Alice 100% sure").strip());
	}
	
	@Test
	void chatKeepsItsOwnRankOrderAndPermissionsMatchWhateverTheirCase() throws Exception {
		// The permissions are given in lower case, and Carl holds both yt and dev; chat labels his
		// rank Developer and the board labels it Dev.
		String shown = run("join Carl prefix.yt prefix.dev", "chat Carl hi", "list");
		assertTrue(shown.contains("§bDeveloper §7●"), shown);
		assertTrue(shown.contains("Carl sees: §bDev §7● §bCarl"), shown);
	}
	
	@Test
	void disablePrintsItsBanner() throws Exception {
		assertTrue(run("stop").contains("PrefixSystem §7 | §4 Deaktiviert !"));
	}
	
}
