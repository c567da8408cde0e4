/*
 * Creates the built-in skills as static fields, and each one registers itself in the static list.
 */
package net.zallevel.dangerzone.world.player;

import java.util.ArrayList;

import net.zallevel.dangerzone.block.Blocks;

public class Skills {

	/**
	 * This must stay above the skill fields, because static initialisers run in textual order and
	 * the list would otherwise still be null when they add to it.
	 */
	public static ArrayList<Skill> skills = new ArrayList<Skill>();

	public static Skill mining = new Skill("DZ2:Mining", 30, Blocks.getBlockID("DZ2:Stone"));
	public static Skill woodcutting = new Skill("DZ2:Woodcutting", 30, Blocks.getBlockID("DZ2:Oak Log"));
	public static Skill pondering = new Skill("DZ2:Pondering", 50, Blocks.getBlockID("DZ2:Cloud"));

}
