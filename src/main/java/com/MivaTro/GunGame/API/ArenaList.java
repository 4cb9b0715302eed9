/*
 * Hands out the live static arena registry itself, not a copy.
 */
package com.MivaTro.GunGame.API;

import com.MivaTro.GunGame.Arena.Arena;

import java.util.ArrayList;

public class ArenaList {

    public static ArrayList<Arena> getArenas() {
        return Arena.arenaObjects;
    }

}
