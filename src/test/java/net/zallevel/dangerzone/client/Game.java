package net.zallevel.dangerzone.client;

import java.io.File;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.world.Explosion;
import net.zallevel.dangerzone.world.World;

/**
 * Starts the game once for all tests, as DZ2.main does, with ModTest's mods in mods/, and builds
 * small scenes high above the terrain, where only air is.
 */
final class Game {
	static final int FLOOR = 200;

	static DZ2 start() throws Exception {
		DZ2 game = DZ2.getInstance();
		if (game.world == null) {
			DZ2.readSettings("src/test/resources/test.properties");
			File modJar = ModTest.writeModJar();
			game.start();
			modJar.delete();
		}
		return game;
	}

	/** A stone floor at y 200 around (0, 0) with the player standing on it, looking down. */
	static DZ2 scene() throws Exception {
		DZ2 game = start();
		// An explosion goes on over several ticks: the last test's ones end before the scene is built.
		for (int i = 0; i < 50; i++) Explosion.updateExplosions();
		World w = game.world;
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				for (int y = FLOOR; y <= FLOOR + 4; y++)
					w.setBlock(game.thePlayer.dimension, x, y, z, y == FLOOR ? id("DZ2:Stone") : 0);
		w.entities.clear();
		game.particleEngine.particles.clear();
		game.thePlayer.setPos(0.5F, FLOOR + 1, 0.5F);
		game.thePlayer.xd = game.thePlayer.yd = game.thePlayer.zd = 0;
		game.thePlayer.xRot = 90;
		game.thePlayer.yRot = 0;
		game.thePlayer.health = 100;
		game.thePlayer.inventory.container = new ItemStack[36];
		game.thePlayer.inventory.selectedSlot = 0;
		return game;
	}

	static int id(String tag) {
		return Blocks.getBlockID(tag);
	}

	static int block(DZ2 game, int x, int y, int z) {
		return game.world.getBlock(game.thePlayer.dimension, x, y, z);
	}

	static void set(DZ2 game, int x, int y, int z, String tag) {
		game.world.setBlock(game.thePlayer.dimension, x, y, z, id(tag));
	}

	static void ticks(DZ2 game, int n) {
		for (int i = 0; i < n; i++) game.tick();
	}
}
