/*
 * Stand-in for the author's own utility library (dangerutils), which no package registry serves.
 * Only the members the game calls are here, written from their callers: both bounds are included.
 */
package org.neocities.dangerzonegame.dangerutils;

import java.util.concurrent.ThreadLocalRandom;

public class RNG {

	/** A whole number from min to max, both included: randomInt(1, 22) can give 1 and 22. */
	public static int randomInt(int min, int max) {
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}

	/** A number from min to max; randomFloat(1f, 1f) gives 1. */
	public static float randomFloat(float min, float max) {
		return min + ThreadLocalRandom.current().nextFloat() * (max - min);
	}
}
