package com.MivaTro.GunGame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MivaTro.GunGame.Arena.Arena;
import com.MivaTro.GunGame.Arena.ArenaManager;
import com.MivaTro.GunGame.Events.PIE;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Drives the plugin through the stand-in server's console, with the plugin loaded from
 * target/classes and its plugin.yml, in a fresh server folder for each test.
 */
public abstract class ConsoleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void start() throws Exception {
		// The plugin's static lists live for the whole JVM; a real restart starts them empty.
		Arena.arenaObjects.clear();
		Arena.arenas.clear();
		PIE.loc1.clear();
		PIE.loc2.clear();
		PIE.sign1.clear();
		PIE.sign2.clear();
		ArenaManager.inv.clear();
		ArenaManager.armour.clear();
		StandInServer.folder = folder.getRoot();
		String out = StandInServer.start(new File("target/classes"));
		assertFalse(out, out.contains("error:") || out.contains("WARNING"));
	}

	/** Runs console lines; none may be unreadable or make the plugin throw. */
	protected static String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(StandInServer.run(line));
		assertFalse(out.toString(), out.toString().contains("error:") || out.toString().contains("? unknown"));
		return out.toString();
	}

	/** Ann, an op, builds arena a1 with two join places and a row of three signs facing north. */
	protected static String arena() {
		return run("op Ann", "join Ann", "join Bob", "Ann /gg giveaxe", "Ann left -10 63 -10", "Ann right 10 70 10",
				"Ann move 2.5 64 0.5", "Ann /gg createarena a1", "Ann move -2.5 64 0.5", "Ann /gg addspawn a1",
				"setblock 0 65 5 WALL_SIGN 2", "setblock 1 65 5 WALL_SIGN 2", "setblock 2 65 5 WALL_SIGN 2",
				"Ann /gg signaxe", "Ann hold 1", "Ann left 0 65 5", "Ann right 2 65 5", "Ann /gg setsigns a1");
	}

	/** Bob joins a1 by its sign, Ann fills it, the countdown runs out and Ann holds her gun. */
	protected static String game() {
		return run("Bob right 2 65 5", "Ann /gg join a1", "wait 420", "Ann hold 0");
	}

	protected static void assertHas(String out, String... parts) {
		for (String part : parts) assertTrue("no \"" + part + "\" in:\n" + out, out.contains(part));
	}

	protected static int count(String out, String part) {
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	protected String config() throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/GunGame/config.yml").toPath()), StandardCharsets.UTF_8);
	}
}
