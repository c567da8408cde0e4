/*
 * A Pawn that counts ticks after the Pawn tick. On every 120th tick it resets the counter and
 * plays a whiner sound, numbered by RNG.randomInt(1, 22).
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

import org.neocities.dangerzonegame.dangerutils.RNG;

public class Whiner extends Pawn {
	
	private int counter = 0;

	public Whiner(World level, float x, float y, float z) {
		super(level, x, y, z);
		this.texture = "/skins/whiner.png";

	}
	
	private void updatecounter() {
		counter++;
	}
	
	@Override
	public void tick() {
		super.tick();
		updatecounter();
		if(counter == 120) {
			counter = 0;
			 // Play a random whiner sound
            Sound.playDZ2Sound("whiner" + RNG.randomInt(1, 22));
		}
	}

}
