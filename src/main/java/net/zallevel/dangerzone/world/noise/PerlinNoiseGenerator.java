package net.zallevel.dangerzone.world.noise;

import java.util.Random;

/**
 * Gradient noise on a lattice, smooth and roughly in -1..1. The lattice is shuffled by the given
 * Random, so the same seed gives the same noise.
 */
public class PerlinNoiseGenerator {
	private final int[] perm = new int[512];

	public PerlinNoiseGenerator(Random random) {
		int[] p = new int[256];
		for (int i = 0; i < 256; i++) p[i] = i;
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = p[i];
			p[i] = p[j];
			p[j] = t;
		}
		for (int i = 0; i < 512; i++) perm[i] = p[i & 255];
	}

	public double noise3D(double x, double y, double z) {
		int xi = (int) Math.floor(x) & 255;
		int yi = (int) Math.floor(y) & 255;
		int zi = (int) Math.floor(z) & 255;
		x -= Math.floor(x);
		y -= Math.floor(y);
		z -= Math.floor(z);
		double u = fade(x), v = fade(y), w = fade(z);

		int a = perm[xi] + yi, aa = perm[a] + zi, ab = perm[a + 1] + zi;
		int b = perm[xi + 1] + yi, ba = perm[b] + zi, bb = perm[b + 1] + zi;

		return lerp(w,
				lerp(v, lerp(u, grad(perm[aa], x, y, z), grad(perm[ba], x - 1, y, z)),
						lerp(u, grad(perm[ab], x, y - 1, z), grad(perm[bb], x - 1, y - 1, z))),
				lerp(v, lerp(u, grad(perm[aa + 1], x, y, z - 1), grad(perm[ba + 1], x - 1, y, z - 1)),
						lerp(u, grad(perm[ab + 1], x, y - 1, z - 1), grad(perm[bb + 1], x - 1, y - 1, z - 1))));
	}

	private static double fade(double t) {
		return t * t * t * (t * (t * 6 - 15) + 10);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	/** Dot product of the offset with one of twelve edge directions of a cube. */
	private static double grad(int hash, double x, double y, double z) {
		int h = hash & 15;
		double u = h < 8 ? x : y;
		double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}
}
