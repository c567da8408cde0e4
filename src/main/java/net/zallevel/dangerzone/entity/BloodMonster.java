/*
 * A Pawn with the blood monster skin; it wanders and renders like any Pawn.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.world.World;

public class BloodMonster extends Pawn {

	public BloodMonster(World level, float x, float y, float z) {
		super(level, x, y, z);
		this.texture = "/skins/blood_monster.png";
	}

}
