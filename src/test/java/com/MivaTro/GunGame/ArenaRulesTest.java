/*
 * Exercises the rules for players in an arena by running console lines and reading the printed
 * output. It checks which of an arena player's actions are cancelled, and that acting outside the
 * arena box gets the player kicked. It also checks that the sign row and the blocks behind it
 * cannot be broken. Finally it checks that quitting, a kick or a new login takes a player off the
 * arena list, with their items and the lobby place given back.
 */
package com.MivaTro.GunGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * What arena players may not do, the arena box, sign protection and leaving the server.
 */
public class ArenaRulesTest extends ConsoleTest {

	@Test
	public void arenaPlayersAreStoppedAndRemovedOutsideTheBox() {
		arena();
		run("join Carl", "Bob /gg join a1", "Carl /gg join a1");
		// 10 70 -10 is a corner of the box: inside, both ends included.
		String out = run("Bob break 10 70 -10", "Bob place 3 64 3 STONE", "Bob hunger", "Bob click", "Bob open", "Bob drop", "Bob punch Carl",
				"show 3 64 3", "show 1 65 5");
		// Seven actions give seven cancellations. The placed stone at 3 64 3 stays AIR, and the
		// status sign still reads 2/2 STARTING, so nobody was removed.
		assertEquals(out, 7, count(out, "cancelled: "));
		assertHas(out, "BlockBreakEvent", "BlockPlaceEvent", "FoodLevelChangeEvent", "InventoryClickEvent", "InventoryOpenEvent",
				"PlayerDropItemEvent", "EntityDamageByEntityEvent", "3.0 64.0 3.0: AIR", "2/2|STARTING]");
		// x 11 is one block past the box edge at x 10. The break is cancelled and Bob is kicked
		// for leaving the boundaries.
		assertHas(run("Bob break 11 70 -10"), "cancelled: BlockBreakEvent", "[Bob] kicked: Thanks for playing GunGames! / Left arena boundaries.");
		// y 71 is above the box top at 70, so Carl is kicked and the stone never appears.
		assertHas(run("Carl place 3 71 3 STONE", "show 3 71 3"), "[Carl] kicked: Thanks for playing GunGames! / Left arena boundaries.", "AIR");
		// Ann is in no arena, so nothing is cancelled. Her drop takes the sign wand she holds in
		// slot 1, and the arena wand stays in slot 0.
		out = run("Ann break 3 63 3", "Ann hunger", "Ann drop", "show 3 63 3", "show Ann");
		assertFalse(out, out.contains("cancelled"));
		assertHas(out, "3.0 63.0 3.0: AIR", "slot 0: GOLD_AXE");
		assertFalse(out, out.contains("slot 1"));
	}

	@Test
	public void boundaries() {
		arena();
		// Before the game starts, a joined player is frozen at his spawn.
		assertHas(run("Bob /gg join a1", "Bob move 5.5 64 5.5", "show Bob"), "cancelled: PlayerMoveEvent", "Bob at 2.5 64.0 0.5");
		run("Ann /gg join a1", "wait 420");
		// Moves are held to a wider limit than block actions: x 30.5 passes even though the box
		// ends at x 10.
		assertFalse(run("Ann move 30.5 64 0.5").contains("cancelled"));
		// Kicking Ann leaves Bob alone, and that ends the arena.
		assertHas(run("Ann move 31.5 64 0.5"), "[Ann] kicked: Thanks for playing GunGames! / Left arena boundaries.", "[Bob]  ▶▶ Arena a1 Finished.");
	}

	@Test
	public void gameSignsAndTheirBlocksCannotBeBroken() {
		arena();
		run("join Carl", "setblock 2 65 6 STONE", "setblock 1 65 6 STONE");
		// Both signs and the stone blocks they hang on are refused, four cancellations in all.
		String out = run("Carl break 2 65 5", "Carl break 1 65 5", "Carl break 2 65 6", "Carl break 1 65 6", "show 2 65 5", "show 2 65 6");
		assertEquals(out, 4, count(out, "cancelled: BlockBreakEvent"));
		assertHas(out, "WALL_SIGN 2 [GunGames|", "2.0 65.0 6.0: STONE");
		// A block that is no sign and holds none can still be broken.
		assertHas(run("Carl break 5 63 5", "show 5 63 5"), "5.0 63.0 5.0: AIR");
	}

	@Test
	public void quitKickAndLoginRemoveAListedPlayer() {
		arena();
		run("give Bob STONE");
		// Each of the three ways out is tried on a fresh join. Each must bring Bob back to the
		// lobby in survival, with the stone he had before, and reset the sign to 0/2.
		for (String leave : new String[] {"Bob quit", "kick Bob", "join Bob"}) {
			run("join Bob", "Bob /gg join a1");
			assertHas(run(leave, "show Bob", "show 1 65 5"), "[Bob] kicked: Thanks for playing GunGames! / Left the arena.",
					"at 2.5 64.0 0.5 health 20.0 level 0 SURVIVAL", "slot 0: STONE", "0/2|JOINABLE]");
		}
	}
}
