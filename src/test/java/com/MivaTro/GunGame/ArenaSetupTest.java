/*
 * Covers setting arenas up through the console. This includes enabling the plugin, the help text,
 * the two wands and their corner maps in PIE, and the arena commands with their config.yml output.
 * Most tests build arena a1 with arena() and then read blocks, players or the saved config. The
 * restart test stops the server and calls start() again on the same folder, so the arena must come
 * back from config alone. The API test checks that ArenaList hands out the same list the arenas
 * live in.
 */
package com.MivaTro.GunGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.MivaTro.GunGame.API.ArenaList;
import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Events.PIE;
import com.MivaTro.GunGame.Main.BackgroundLoader;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.Test;

import standin.StandInServer;

/**
 * Enabling, help, the wands and the arena commands, restart and the API.
 */
public class ArenaSetupTest extends ConsoleTest {

	@Test
	public void enableAnswersAllThreeCommandsAndLoadsEveryBackgroundClass() throws Exception {
		// The loader works in order: once a missing class is reported, every class of
		// loadBackground has been loaded, and none of them may have been reported.
		BackgroundLoader.enqueueClass("com.MivaTro.GunGame.Missing");
		String out = "";
		// Polls up to 200 times, 10 ms apart. Each poll runs a zero-tick wait to collect console
		// output, until the missing class's warning shows.
		for (int i = 0; i < 200 && !out.contains("Missing"); i++) {
			Thread.sleep(10);
			out += StandInServer.run("wait 0");
		}
		assertHas(out, "[GunGame] WARNING: Could not load com.MivaTro.GunGame.Missing");
		assertEquals(out, 1, count(out, "WARNING"));
		run("join Ann");
		// Each of the three labels must answer with the same help header.
		for (String label : new String[] {"gg", "gungames", "gungame"}) {
			assertHas(run("Ann /" + label), "[Ann]  ▶▶ GunGames [v1.0]");
		}
	}

	@Test
	public void helpShowsAdminLinesToOpsOnly() {
		run("op Ann", "join Ann", "join Bob");
		// An unknown subcommand falls back to help. Bob is no op, so he sees only the player
		// lines.
		String out = run("Bob /gg nonsense");
		assertHas(out, "GunGames [v1.0]", "Plugin Developed By", "    join [ArenaName]", "    leave");
		assertFalse(out.contains("createarena"));
		// "join" with no arena name also gives help, and Ann, an op, gets the admin lines as well.
		assertHas(run("Ann /gg join"), "GunGames [v1.0]", "    leave", "    createarena [ArenaName]", "    addspawn [ArenaName]");
	}

	@Test
	public void arenaWandMarksTheCornersFor200Ticks() {
		run("op Ann", "join Ann", "Ann /gg giveaxe");
		assertHas(run("show Ann"), "slot 0: GOLD_AXE \"GunGames Arena Creation\" lore [§8,");
		assertHas(run("Ann left -10 63 -10", "Ann right 10 70 10"), "Minimum Point selected.", "Maximum Point selected.");
		// The corner markers are still there after 199 ticks.
		assertHas(run("wait 199", "show -10 63 -10", "show 10 70 10"), ": DIAMOND_BLOCK", ": GOLD_BLOCK");
		// On tick 200 they are gone, and the grass and air come back.
		assertHas(run("wait 1", "show -10 63 -10", "show 10 70 10"), "-10.0: GRASS", "10.0: AIR");
		// The first corner is kept by player name, as the clicked block's location.
		assertEquals(new Location(Bukkit.getWorld("world"), -10, 63, -10), PIE.loc1.get("Ann"));
		// A block clicked again while marked gets its first material back.
		assertHas(run("Ann left 5 63 5", "Ann left 5 63 5", "Ann right 5 63 5", "wait 200", "show 5 63 5"), "5.0 63.0 5.0: GRASS");
	}

	@Test
	public void createArenaSavesItOrRefuses() throws Exception {
		run("op Ann", "join Ann", "join Bob");
		// Ann is an op but has made no selection yet.
		assertHas(run("Ann /gg createarena a1"), "Please make an arena region selection first (/gg giveaxe).");
		assertHas(run("Bob /gg createarena a1"), "Sorry, you don't have permission.");
		// Ann's own position becomes join place 1 and the lobby, as the config below shows.
		run("Ann /gg giveaxe", "Ann left -10 63 -10", "Ann right 10 70 10", "Ann move 2.5 64 0.5");
		assertHas(run("Ann /gg createarena a1"), "Arena a1 created successfully.");
		assertHas(config(), "joinLocations:\n      '1':\n        joinX: 2.5", "startX: -10.0", "lobbyX: 2.5", "endY: 70.0", "world: world");
		// A new arena has only the one join place.
		assertFalse(config().contains("'2'"));
		assertHas(run("Ann /gg createarena a1"), "Sorry, arena a1 already exists.");
	}

	@Test
	public void addSpawnRaisesTheCapacity() throws Exception {
		// arena() adds a second spawn at -2.5, so the capacity, which counts spawns, is 2.
		assertHas(arena(), "Spawn point added.");
		assertEquals(2, ArenaManager.getManager().getArena("a1").getMaxPlayers());
		assertHas(config(), "'2':\n        joinX: -2.5");
		assertHas(run("show 1 65 5"), "0/2|JOINABLE");
	}

	@Test
	public void setLobbyMovesItInMemoryAndConfig() throws Exception {
		arena();
		// The lobby is taken from where Ann stands.
		assertHas(run("Ann move 0.5 64 3.5", "Ann /gg setlobby a1"), "Lobby location set.");
		assertEquals(3.5, ArenaManager.getManager().getArena("a1").getLobby().getZ(), 0);
		assertHas(config(), "lobbyZ: 3.5");
	}

	@Test
	public void signWandStoresTheSignCorners() {
		run("op Ann", "join Ann", "Ann /gg signaxe");
		// Ann had nothing before, so the sign wand lands in slot 0.
		assertHas(run("show Ann"), "slot 0: DIAMOND_AXE \"GunGames Sign Selector\" lore [§4§2,");
		assertHas(run("Ann left 0 65 5", "Ann right 2 65 5"), "Minimum Point selected. \"/gg setsigns", "Maximum Point selected. \"/gg setsigns");
		// The second corner is kept by name, just like the first.
		assertEquals(new Location(Bukkit.getWorld("world"), 2, 65, 5), PIE.sign2.get("Ann"));
	}

	@Test
	public void setSignsWritesTheRowFromTheJoinSignOrRefuses() throws Exception {
		assertHas(arena(), "Selection Saved.");
		// Facing north, the row is reversed: the join sign is at the highest x.
		assertHas(run("show 2 65 5", "show 1 65 5"), "[GunGames|                                |Click to join|a1]",
				"[Status|                                |0/2|JOINABLE]");
		// Here the corners are saved as they were selected, start at x 0 and end at x 2.
		assertHas(config(), "signs:\n      startX: 0.0\n      startY: 65.0\n      startZ: 5.0\n      endX: 2.0");
		// Facing south, it is not: the join sign is at the lowest x.
		run("setblock 0 66 5 WALL_SIGN 3", "setblock 1 66 5 WALL_SIGN 3", "Ann left 0 66 5", "Ann right 1 66 5", "Ann /gg setsigns a1");
		assertHas(run("show 0 66 5"), "[GunGames|");
		run("op Carl", "join Carl");
		// Carl is an op but has no sign selection of his own.
		assertHas(run("Carl /gg setsigns a1"), "Please make a sign selection first (/gg signaxe).");
		assertHas(run("Ann /gg setsigns zz"), "Sorry, arena zz doesn't exist.");
		// Nothing was placed at 3 66 5, so the row holds a block that is no sign.
		assertHas(run("Ann right 3 66 5", "Ann /gg setsigns a1"), "Sorry, either the selection isn't in a straight line,", "or one of the blocks is not a sign.");
		// These corners differ in both x and z, so they are not in one line.
		assertHas(run("setblock 1 66 6 WALL_SIGN 3", "Ann right 1 66 6", "Ann /gg setsigns a1"), "isn't in a straight line,");
		// A selection of a single block is also refused as not in a straight line.
		assertHas(run("Ann right 0 66 5", "Ann /gg setsigns a1"), "isn't in a straight line,");
	}

	@Test
	public void deleteArenaRemovesItAtOnce() throws Exception {
		arena();
		run("give Bob STONE", "Bob /gg join a1");
		// Deleting kicks the player at once and gives back his stone.
		assertHas(run("Ann /gg deletearena a1", "show Bob"), "Arena Deleted.", "[Bob] kicked: Thanks for playing GunGames! / Arena deleted.", "slot 0: STONE");
		run("join Bob");
		assertFalse(config().contains("a1"));
		// Both signs are blanked on all four lines.
		assertHas(run("show 2 65 5", "show 1 65 5"), "[|||]\n1.0 65.0 5.0: WALL_SIGN 2 [|||]");
		assertHas(run("Bob /gg join a1"), "The arena you are looking for could not be found!");
		assertHas(run("Ann /gg start a1"), "Sorry, the arena a1 could not be found.");
		// The name is free again after the delete.
		assertHas(run("Ann /gg createarena a1"), "Arena a1 created successfully.");
	}

	@Test
	public void restartBringsBackArenasAndSignsAndSendsPlayersToTheLobby() throws Exception {
		arena();
		// Re-saves after setsigns keep the one arena and its signs, on the blocks and in config.
		run("Ann move 4.5 64 0.5", "Ann /gg addspawn a1", "Ann move 0.5 64 3.5", "Ann /gg setlobby a1");
		// The re-saves kept one arena, not extra copies.
		assertEquals(1, ArenaList.getArenas().size());
		assertHas(run("show 2 65 5", "show 1 65 5"), "Click to join|a1]", "|0/3|JOINABLE]");
		// After these saves the sign corners are stored from the join-sign end, start x 2 and end
		// x 0.
		assertHas(config(), "signs:\n      startX: 2.0\n      startY: 65.0\n      startZ: 5.0\n      endX: 0.0\n      endZ: 5.0");
		run("give Bob STONE", "Ann /gg join a1", "Bob /gg join a1", "show 1 65 5", "stop");
		// Stopping the server sends Bob to the new lobby with his stone back.
		assertHas(run("show Bob"), "Bob at 0.5 64.0 3.5", "slot 0: STONE");
		// start() clears the static lists and reloads from the same folder, so everything below
		// comes from config.yml.
		start();
		// The arena is loaded exactly once.
		assertEquals(1, Arena.arenaObjects.size());
		assertHas(run("show 2 65 5", "show 1 65 5"), "Click to join|a1]", "|0/3|JOINABLE]");
		// With three spawns, one joiner still needs two more, so the restored sign works.
		assertHas(run("join Bob", "Bob right 2 65 5"), "Bob has joined the arena! 2 more players needed");
	}

	@Test
	public void apiGivesTheLiveArenaList() {
		arena();
		// The very same list object, not a copy.
		assertSame(Arena.arenaObjects, ArenaList.getArenas());
		assertEquals("a1", ArenaList.getArenas().get(0).getName());
	}
}
