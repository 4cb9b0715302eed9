/*
 * A plain enum of four colour constants, carrying no codes or methods of its own.
 */
package com.MivaTro.GunGame.Utils.SendMessage;

public enum Colour {
	AQUA,
	GOLD,
	GREEN,
	RED;
}
