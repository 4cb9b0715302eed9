/*
 * Subcommand names; GunGameMain matches the first argument against them, ignoring case.
 */
package com.MivaTro.GunGame.Commands;

public enum Commands
{
    JOIN, LEAVE, START, STOP, CREATEARENA, DELETEARENA, GIVEAXE, ADDSPAWN, SETLOBBY, SIGNAXE, SETSIGNS;
}
