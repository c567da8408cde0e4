/*
 * Holds the current game mode as one shared static int, set by matching a tagged mode name against
 * three constants.
 */
package net.zallevel.dangerzone.world.player;

import net.zallevel.dangerzone.fun.ToyBox;

public class Gamemode {
	
	public static int gamemode = 0;
	
	public static final int SURVIVAL = 0;
	public static final int CREATIVE = 1;
	public static final int GHOST = 2;
	
	/**
	 * A null or unrecognised name leaves the mode unchanged, because equals is called on the
	 * literal; for example "DZ2:Creative Mode" sets 1.
	 */
	public static void setGamemode(String gamemode) {
		if ("DZ2:Survival Mode".equals(gamemode)) {
			Gamemode.gamemode = SURVIVAL;
			if (ToyBox.DEBUG_PRINTS) System.out.println("Survival mode enabled");
		} else if ("DZ2:Creative Mode".equals(gamemode)) {
			Gamemode.gamemode = CREATIVE;
			if (ToyBox.DEBUG_PRINTS) System.out.println("Creative mode enabled");
		} else if ("DZ2:Ghost Mode".equals(gamemode)) {
			Gamemode.gamemode = GHOST;
			if (ToyBox.DEBUG_PRINTS) System.out.println("Ghost mode enabled");
		}
	}

}
