/*
 * Static front end that forwards sound and music requests to the client's shared sound system,
 * adding the "DZ2:" prefix for the game's own assets. Effect calls get a random pitch between 0.8
 * and 1.2, while NoShift variants keep it at 1.0. Each play method except playMusicIfReady does
 * nothing when ToyBox.SOUND is off.
 */
package net.zallevel.dangerzone.sound;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.fun.ToyBox;

import org.neocities.dangerzonegame.dangerutils.RNG;

public class Sound {
	
	/**
	 * Shared call counter for playMusicIfReady.
	 */
	private static int musicTicks = 0;
	
	/**
	 * Loading is skipped, not failed, when the client has no sound system yet.
	 */
	public static void loadSound(String name, String path) {
		if (DZ2.getInstance().soundSystem != null)
			DZ2.getInstance().soundSystem.loadSound(name, path);
	}
	
	public static void playDZ2Sound(String name) {
		if (ToyBox.SOUND)
			DZ2.getInstance().soundSystem.playSFX("DZ2:"+name, RNG.randomFloat(0.8f, 1.2f));
	}
	
	public static void playNonDZ2Sound(String name) {
		if (ToyBox.SOUND)
			DZ2.getInstance().soundSystem.playSFX(name, RNG.randomFloat(0.8f, 1.2f));
	}
	
	/**
	 * An empty 1.0 to 1.0 range gives a fixed pitch of 1.0.
	 */
	public static void playDZ2SoundNoShift(String name) {
		if (ToyBox.SOUND)
			DZ2.getInstance().soundSystem.playSFX("DZ2:"+name, RNG.randomFloat(1.0f, 1.0f));
	}
	
	public static void playNonDZ2SoundNoShift(String name) {
		if (ToyBox.SOUND)
			DZ2.getInstance().soundSystem.playSFX(name, RNG.randomFloat(1.0f, 1.0f));
	}
	
	public static void playDZ2Music(String name) {
		if (ToyBox.SOUND)
			DZ2.getInstance().soundSystem.playMusic("DZ2:" + name, 1f, 1f, false);
	}
	
	public static void playNonDZ2Music(String name) {
		if (ToyBox.SOUND)
			DZ2.getInstance().soundSystem.playMusic(name, 1f, 1f, false);
	}
	
	public static void playMusicIfReady() {
		musicTicks++;
		// The counter resets once it passes 500, so a track is attempted on every 501st call;
		// playMusic then returns early if earlier music is still playing.
		if (musicTicks > 500) {
			musicTicks = 0;
			// Tracks are tried in order, each with a fresh draw, so earlier tracks are likelier
			// and every draw can miss, playing nothing this cycle.
			if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:SRFL - 2foulsound", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:??? - titlesong", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:??? - Quake 2 Installer", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:??? - spineless.xm", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:??? - Celemony Melodyne", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:Ghida - GhidaPop", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:??? - Stay Happy", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:SlaughterFest 2011 - Map 1", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:Maktone - Class Cracktro 15", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:??? - Acid Pop", 1f, 1f, false);
			else if (RNG.randomInt(0, 10) == 0)
				DZ2.getInstance().soundSystem.playMusic("DZ2:SRFL - I'm A Robot! [That White Mix]", 1f, 1f, false);
		}
	}
}
