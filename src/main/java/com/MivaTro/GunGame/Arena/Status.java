/*
 * Lifecycle states of an arena: joinable, counting down, or in game.
 */
package com.MivaTro.GunGame.Arena;

public enum Status {
    INGAME, JOINABLE, STARTING;
}
