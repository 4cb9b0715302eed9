/*
 * Plays matches of arena a1 through console lines, from joining through the countdown to the end.
 * game() fills a1 through its sign and a command, then waits out the countdown. Tests then fire
 * with "right" and land hits with "hit", and read the guns from the item names shown. Inventories
 * saved on join are kept in ArenaManager.inv by player name and come back when a player leaves or
 * the arena ends. The two status signs are read back to follow player counts, states and names.
 */
package com.MivaTro.GunGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MivaTro.GunGame.Arena.ArenaManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.junit.Test;

/**
 * Joining, the countdown, starting and stopping, leaving, the guns and the status signs.
 */
public class MatchTest extends ConsoleTest {

	@Test
	public void joinByCommandStoresItemsAndFreezesThePlayer() {
		arena();
		run("give Bob STONE");
		// With two spawns, one joiner still needs one more.
		assertHas(run("Bob /gg join a1"), "[Bob]  ▶▶ Bob has joined the arena! 1 more players needed to start the game!");
		// Bob's items are kept by name, with his stone in slot 0.
		assertEquals(Material.STONE, ArenaManager.inv.get("Bob")[0].getType());
		String out = run("Bob move 5.5 64 5.5", "show Bob");
		// A waiting player is frozen at his spawn in adventure mode.
		assertHas(out, "cancelled: PlayerMoveEvent", "Bob at 2.5 64.0 0.5 health 20.0 level 0 ADVENTURE");
		// No slots are listed, so his inventory was emptied.
		assertFalse(out, out.contains("slot"));
	}

	@Test
	public void joinRefusals() {
		arena();
		run("join Carl", "Bob /gg join a1");
		assertHas(run("Bob /gg join a1"), "You are already in an arena!");
		assertHas(run("Carl /gg join zz"), "The arena you are looking for could not be found!");
		run("Ann /gg join a1");
		assertHas(run("Carl /gg join a1"), "The arena you are looking for is currently full!");
		// Ann's join filled the arena and started the countdown. Once Bob leaves, the arena still
		// turns Carl away as in game.
		run("Bob /gg leave");
		assertHas(run("Carl /gg join a1"), "The arena you are looking for is in game!");
	}

	@Test
	public void joinBySign() {
		arena();
		// Clicking the join sign also cancels the click itself.
		assertHas(run("Bob right 2 65 5", "show Bob"), "Bob has joined the arena! 1 more", "cancelled: PlayerInteractEvent",
				"Bob at 2.5 64.0 0.5 health 20.0 level 0 ADVENTURE");
	}

	@Test
	public void countdownStartsTheGameAndGivesThePython() {
		arena();
		run("join Carl");
		// Filling the arena starts a 20-second countdown and sets the sign to STARTING.
		assertHas(run("Bob right 2 65 5", "Ann /gg join a1", "show 1 65 5"), "Game Starting in 20 seconds.", "2/2|STARTING]");
		// After one tick the countdown's seconds show as Bob's level.
		assertHas(run("wait 1", "show Bob"), "level 20 ");
		String out = run("wait 399");
		// 399 more ticks give five anvil sounds and no start.
		assertEquals(5, count(out, "[Bob] sound ANVIL_LAND"));
		assertFalse(out.contains("Started"));
		// The game starts on tick 401 after the arena filled.
		assertHas(run("wait 1"), "[Carl]  ▶▶ Arena a1 Started.", "[Ann] sound WITHER_DEATH");
		assertHas(run("show 1 65 5", "show Ann"), "2/2|INGAME]", "slot 0: WOOD_HOE \"Python Speed Reloader\" lore [§0]");
	}

	@Test
	public void countdownWithoutPlayersEndsTheArena() {
		arena();
		run("join Carl", "Bob right 2 65 5", "Ann /gg join a1", "Bob /gg leave", "Ann /gg leave");
		// A countdown with nobody left ends the arena on its next tick and frees the sign.
		assertHas(run("wait 1", "show 1 65 5"), "[Carl]  ▶▶ Arena a1 Finished.", "0/2|JOINABLE]");
	}

	@Test
	public void forceStart() {
		arena();
		run("join Carl", "Bob /gg join a1");
		// An op can start an arena that holds one player.
		assertHas(run("Ann /gg start a1", "show Bob"), "Arena a1 Started.", "slot 0: WOOD_HOE");
		assertHas(run("Ann /gg start a1"), "Arena already started.");
		run("Ann /gg stop a1", "Bob /gg join a1", "Carl /gg join a1");
		// An arena that is counting down is refused as well.
		assertHas(run("Ann /gg start a1"), "Arena is counting down.");
		assertHas(run("Ann /gg start zz"), "Sorry, the arena zz could not be found.");
	}

	@Test
	public void forceStopSendsPlayersBackWithTheirItems() {
		arena();
		run("give Bob STONE");
		game();
		// A forced stop sends both players to the lobby in survival. Bob gets his stone back and
		// Ann her sign wand in slot 1.
		String out = run("Ann /gg stop a1", "show Bob", "show Ann");
		assertHas(out, "[Bob]  ▶▶ Arena a1 Finished.", "Arena forcefully ended by Ann.", "Bob at 2.5 64.0 0.5 health 20.0 level 0 SURVIVAL",
				"slot 0: STONE", "Ann at 2.5 64.0 0.5", "slot 1: DIAMOND_AXE");
		// Bob is sent two lines of 80 spaces.
		assertEquals(2, count(out, "[Bob] " + org.apache.commons.lang.StringUtils.repeat(" ", 80)));
		assertHas(run("Ann /gg stop a1"), "Arena not in game.");
	}

	@Test
	public void leaveGivesItemsBackAndEndsAGameOfOne() {
		arena();
		run("give Bob STONE", "join Carl");
		game();
		String out = run("Bob /gg leave", "show Bob");
		// With Bob gone, Ann is alone and a1 ends. Bob was kicked, so he is offline, but his place
		// and stone were restored first.
		assertHas(out, "[Bob] kicked: Thanks for playing GunGames! / Left the arena.", "[Ann]  ▶▶ Arena a1 Finished.",
				"Bob (offline) at 2.5 64.0 0.5", "slot 0: STONE");
		// Carl never joined an arena.
		assertHas(run("Carl /gg leave"), "Uh oh, you're not in a game!");
	}

	@Test
	public void shootAndReload() {
		arena();
		game();
		// The name shows rounds in the clip, then spare clips. It starts at 6 and 4, the 30 rounds
		// of the Python, so one shot leaves 5 and 4.
		assertHas(run("Ann right", "show Ann"), "sound ZOMBIE_METAL at", "[Ann] sound ITEM_BREAK", "\"Python Speed Reloader       « 5 | 4 »\"");
		// The sixth shot empties the clip and starts the reload.
		assertHas(run("Ann right", "Ann right", "Ann right", "Ann right", "Ann right", "show Ann"), "\"Python Speed Reloader       « RELOADING »\"");
		assertHas(run("Ann right"), "Gun Reloading...");
		// After 21 ticks the clip is 6 again and one spare is used, giving 6 and 3.
		assertHas(run("wait 21", "show Ann"), "Gun Reloaded...", "\"Python Speed Reloader       « 6 | 3 »\"");
	}

	@Test
	public void aKillGivesTheNextGunAndThrowsBlocksThatNeverLand() {
		arena();
		run("join Carl");
		game();
		// A player outside the arena takes no gun damage and is no kill.
		assertHas(run("Ann right", "Ann hit Carl", "Ann hit Carl", "Ann hit Carl", "Ann hit Carl", "Ann hit Carl", "show Carl", "show Ann"),
				"Carl at 0.5 64.0 0.5 health 20.0", "slot 0: WOOD_HOE \"Python Speed Reloader");
		// One shot, then a hit for 4: 20 minus 4 leaves Bob at 16.
		String out = run("Ann right", "Ann hit Bob", "show Bob");
		assertHas(out, "Bob at 2.5 64.0 0.5 health 16.0");
		out = run("Ann hit Bob", "Ann hit Bob", "Ann hit Bob", "Ann hit Bob", "show Bob", "show Ann");
		// The fifth hit for 4 kills him, and Ann moves on to the Marakov.
		assertHas(out, "Bob was shot by Ann using Python Speed Reloader!", "slot 0: WOOD_HOE \"Marakov\" lore [§1]");
		// Bob comes back at full health at either spawn, x 2.5 or -2.5.
		assertTrue(out, out.matches("(?s).*Bob at -?2\\.5 64\\.0 0\\.5 health 20\\.0 .*"));
		// The kill throws five falling blocks.
		assertEquals(5, Bukkit.getWorld("world").fallingBlocks.size());
		// Within 100 ticks each of the five lands and shows a STEP_SOUND effect.
		assertEquals(5, count(run("wait 100"), "effect STEP_SOUND at"));
		assertTrue(Bukkit.getWorld("world").fallingBlocks.isEmpty());
		// None is left, and none became a redstone block.
		for (Block block : Bukkit.getWorld("world").blocks.values()) assertFalse(block.getType() == Material.REDSTONE_BLOCK);
	}

	@Test
	public void gunOrderDamageTableAndWin() {
		arena();
		game();
		run("Ann right");
		String[] guns = {"Python Speed Reloader", "Marakov", "SPAS-12", "Stakeout", "AK74u", "Famas", "HK21", "M60", "China Lake", "Crossbow"};
		int[] damage = {4, 4, 10, 10, 6, 6, 5, 5, 15, 20};
		String out = "";
		for (int i = 0; i < guns.length; i++) {
			out = run("Ann hit Bob");
			// The first hit of each gun takes its damage. The Crossbow's 20 kills at once, so
			// there is no health to read.
			if (damage[i] < 20) assertHas(run("show Bob"), "health " + (20.0 - damage[i]) + " ");
			int hits = 1;
			for (; !out.contains("was shot by"); hits++) {
				assertTrue(guns[i], hits < 5);
				out = run("Ann hit Bob");
			}
			assertHas(out, "using " + guns[i] + "!");
			// The hits needed are 20 divided by the damage, rounded up. SPAS-12 takes 2, HK21
			// takes 4 and China Lake, at 15, takes 2.
			assertEquals(guns[i], (int) Math.ceil(20.0 / damage[i]), hits);
		}
		// The kill made with the last gun wins the arena.
		assertHas(out, "Ann has won the arena!", "[Bob]  ▶▶ Arena a1 Finished.");
	}

	@Test
	public void aReloadLeftRunningByAKillOrTheEndLeavesSlotZeroAlone() {
		arena();
		run("give Bob STONE");
		game();
		// Six rounds each empty both clips, so Ann and Bob are both reloading.
		for (int i = 0; i < 6; i++) run("Ann right", "Bob right");
		// The kill changes Ann's gun to the Marakov. The reload that ends after 21 ticks must not
		// write over it.
		assertHas(run("Ann hit Bob", "Ann hit Bob", "Ann hit Bob", "Ann hit Bob", "Ann hit Bob", "wait 25", "show Ann"), "slot 0: WOOD_HOE \"Marakov\" lore [§1]");
		// Bob's reload is still running when the arena stops, and his restored stone must survive
		// it.
		assertHas(run("Bob right", "Ann /gg stop a1", "wait 25", "show Bob"), "slot 0: STONE\n");
	}

	/** Fires all 30 rounds of the Python, waiting for each reload. */
	private static String fireAll(String player) {
		String out = "";
		// Five clips of six shots make the 30 rounds. The 21-tick wait after each clip covers the
		// reload.
		for (int clip = 0; clip < 5; clip++) {
			out += run(player + " right", player + " right", player + " right", player + " right", player + " right", player + " right", "wait 21");
		}
		return out;
	}

	@Test
	public void outOfAmmoEndsOnlyTheArenaWhosePlayersAreAllDry() {
		arena();
		// A second arena, b1, gets spawns at 5.5 and 6.5 and is filled by Carl and Dan. Its
		// countdown runs during game()'s wait as well.
		run("join Carl", "join Dan", "Ann move 5.5 64 5.5", "Ann /gg createarena b1", "Ann move 6.5 64 6.5", "Ann /gg addspawn b1",
				"Carl /gg join b1", "Dan /gg join b1");
		game();
		// Carl running dry ends nothing while Dan still has rounds.
		assertFalse(fireAll("Carl").contains("ran out of ammo"));
		// Bob is dry too, but Ann is not.
		assertFalse(fireAll("Bob").contains("ran out of ammo"));
		String out = fireAll("Dan");
		// Dan leaves b1 with no ammo at all, so only b1 ends.
		assertHas(out, "Arena b1 Finished.", "[Carl]                  All players ran out of ammo.");
		assertFalse(out.contains("a1 Finished"));
		assertHas(fireAll("Ann"), "Arena a1 Finished.", "[Bob]                  All players ran out of ammo.");
	}

	@Test
	public void statusSignsFollowTheArena() {
		arena();
		// The sign at x 1 shows the count and state, and the one at x 0 lists the player names.
		assertHas(run("Bob right 2 65 5", "show 1 65 5", "show 0 65 5"), "1/2|JOINABLE]", "WALL_SIGN 2 [Bob|||]");
		assertHas(run("Ann /gg join a1", "show 1 65 5", "show 0 65 5"), "2/2|STARTING]", "[Bob|Ann||]");
		assertHas(run("wait 420", "show 1 65 5"), "2/2|INGAME]");
		// Bob leaving alone in game ends the arena, and both signs reset.
		assertHas(run("Bob /gg leave", "show 1 65 5", "show 0 65 5"), "0/2|JOINABLE]", "WALL_SIGN 2 [|||]");
	}
}
