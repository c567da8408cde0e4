/*
 * Tests terrain generation, world listeners, player movement, saving and loading, view culling and
 * the F3 and F6 keys against the running game. Chunks are generated straight into fresh WorldChunk
 * objects, while other tests go through the shared world or new World objects in folders under
 * target. ToyBox flags that a test turns on are turned off in finally blocks, since the game and
 * its static settings are shared by every test.
 */
package net.zallevel.dangerzone.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.stream.IntStream;

import net.zallevel.dangerzone.entity.LocalPlayer;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.gui.GuiIngame;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.world.Frustum;
import net.zallevel.dangerzone.world.IWorldListener;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.biome.LegacyBiomeTypes;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.dimension.Dimension;
import net.zallevel.dangerzone.world.dimension.Dimensions;
import net.zallevel.dangerzone.world.generate.chunk.DZ2ChunkGenerator;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

class WorldTest {

	/** The highest stone in each column of chunk (cx, cz), from y 0 to 255. */
	private static int[] stoneHeights(long seed, int cx, int cz) throws Exception {
		DZ2 game = Game.start();
		DZ2ChunkGenerator gen = new DZ2ChunkGenerator(seed, LegacyBiomeTypes.DEFAULT);
		int stone = Game.id("DZ2:Stone");
		int[] heights = new int[256];
		// Sixteen chunks of 16 cover y 0 to 255; a block's column is i % 256 and its height within
		// the chunk i / 256, so in chunk cy 2 index 300 is column 44 at y 2 * 16 + 1 = 33. Columns
		// with no stone stay 0.
		for (int cy = 0; cy < 16; cy++) {
			WorldChunk chunk = new WorldChunk(null, cx, cy, cz);
			gen.generateChunk(game.world, chunk, cx, cy, cz, 1L, 16);
			for (int i = 0; i < 4096; i++) {
				if (chunk.blocks[i] == stone) heights[i % 256] = Math.max(heights[i % 256], cy * 16 + i / 256);
			}
		}
		return heights;
	}

	@Test
	void theSameSeedGivesTheSameHills() throws Exception {
		int[] a = stoneHeights(42, 3, -2);
		assertArrayEquals(a, stoneHeights(42, 3, -2));
		assertFalse(Arrays.equals(a, stoneHeights(43, 3, -2)));
		assertTrue(Arrays.stream(a).allMatch(h -> h >= 20), "stone reaches at least 4 below the lowest ground");
	}

	@Test
	void cloudsStandInTheSkyOfTheChunkTheirBaseFallsIn() throws Exception {
		DZ2 game = Game.start();
		ToyBox.GENERATE_CLOUDS = true;
		try {
			// Chunk 9 spans y 144 to 159; one cloud block anywhere in it is enough.
			WorldChunk chunk = new WorldChunk(null, 0, 9, 0);
			new DZ2ChunkGenerator(7, LegacyBiomeTypes.DEFAULT).generateChunk(game.world, chunk, 0, 9, 0, 1L, 16);
			int cloud = Game.id("DZ2:Cloud");
			assertTrue(IntStream.range(0, 4096).anyMatch(i -> chunk.blocks[i] == cloud));
		} finally {
			ToyBox.GENERATE_CLOUDS = false;
		}
	}

	@Test
	void aBlockThatMovesWhereLightStopsTellsTheListenersItsColumn() throws Exception {
		DZ2 game = Game.scene();
		// An array, since the anonymous listener can only write to effectively final locals; it
		// holds the last column reported.
		int[] told = new int[4];
		IWorldListener listener = new IWorldListener() {
			public void tileChanged(Dimension d, int x, int y, int z) {
			}

			public void lightColumnChanged(Dimension d, int x, int z, int y0, int y1) {
				told[0] = x;
				told[1] = z;
				told[2] = y0;
				told[3] = y1;
			}

			public void allChanged() {
			}
		};
		// Placed before the listener is added, so only the next change is recorded.
		Game.set(game, 2, Game.FLOOR + 2, 2, "DZ2:Stone");
		game.world.addListener(listener);
		try {
			Game.set(game, 2, Game.FLOOR + 3, 2, "DZ2:Stone");
			// Expected report: column (2, 2), from y 203, where the new stone sits, to y 204.
			assertArrayEquals(new int[] { 2, 2, Game.FLOOR + 3, Game.FLOOR + 4 }, told);
		} finally {
			game.world.removeListener(listener);
		}
	}

	@Test
	void thePlayerFallsLandsAndIsStoppedByBlocks() throws Exception {
		DZ2 game = Game.scene();
		LocalPlayer p = game.thePlayer;
		p.setPos(0.5F, Game.FLOOR + 4, 0.5F);
		// From y 204 the player falls onto the stone at y 200 and rests with its feet at 201.
		Game.ticks(game, 20);
		assertEquals(Game.FLOOR + 1, p.y, 1e-4);
		assertTrue(p.onGround);

		Game.set(game, 0, Game.FLOOR + 1, -1, "DZ2:Stone");
		p.move(0, 0, -2);
		assertTrue(p.collidedZ);
		// The stone fills z -1 to 0, so the player's edge stops at 0 and its centre at half its
		// width.
		assertEquals(p.bbWidth / 2, p.z, 1e-4);
		// Water and plants have no collision box.
		Game.set(game, 0, Game.FLOOR + 1, 1, "DZ2:Water");
		p.move(0, 0, 1);
		assertFalse(p.collidedZ);
	}

	@Test
	void savedChunksLoadBackEachInItsOwnDimension() throws Exception {
		DZ2 game = Game.start();
		String name = "target/saves";
		try {
			ToyBox.SAVE_GAME = true;
			ToyBox.LOAD_GAME = true;
			World saved = new World(name);
			saved.localPlayer = game.thePlayer;
			saved.setBlock(Dimensions.overworldDimension, 3, 300, 3, Game.id("DZ2:Bricks"));
			saved.setBlock(Dimensions.dangerDimension, 3, 300, 3, Game.id("DZ2:Glass"));
			saved.shutdown();

			World loaded = new World(name);
			loaded.localPlayer = game.thePlayer;
			assertEquals(Game.id("DZ2:Bricks"), loaded.getBlock(Dimensions.overworldDimension, 3, 300, 3));
			assertEquals(Game.id("DZ2:Glass"), loaded.getBlock(Dimensions.dangerDimension, 3, 300, 3));

			// A far chunk that can't be written, here as a file stands where its folder goes, stays
			// loaded with its blocks.
			File chunks = new File("target/blocked", "target/blocked_chunks");
			// File(parent, child) gives target/blocked/target/blocked_chunks, and a plain file is
			// created there.
			chunks.getParentFile().mkdirs();
			chunks.createNewFile();
			World blocked = new World("target/blocked");
			blocked.localPlayer = game.thePlayer;
			blocked.setBlock(Dimensions.overworldDimension, 3, 300, 3, Game.id("DZ2:Bricks"));
			// Moving the loaded area to (1000, 300, 1000) leaves the chunk at (3, 300, 3) far
			// outside it.
			blocked.updateLoadedChunks(Dimensions.overworldDimension, 1000, 300, 1000);
			blocked.shutdown();
			assertEquals(Game.id("DZ2:Bricks"), blocked.getBlock(Dimensions.overworldDimension, 3, 300, 3));
		} finally {
			ToyBox.SAVE_GAME = false;
			ToyBox.LOAD_GAME = false;
		}
	}

	@Test
	void onlyBoxesInsideTheViewAreVisible() throws Exception {
		Game.start();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// A 70 degree vertical view at 16:9 with near plane 0.05 and far plane 1000; the identity
		// view puts the eye at the origin looking down negative z.
		GLU.gluPerspective(70, 16 / 9F, 0.05F, 1000F);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		Frustum frustum = Frustum.getFrustum();
		assertTrue(frustum.isVisible(new AABB(-1, -1, -10, 1, 1, -8)));
		assertFalse(frustum.isVisible(new AABB(-1, -1, 8, 1, 1, 10)));
		// At depth 10 the view reaches about 7 * 16 / 9, roughly 12.4 units, to each side, so x 50
		// is outside.
		assertFalse(frustum.isVisible(new AABB(50, -1, -10, 52, 1, -8)));
		assertFalse(frustum.isVisible(new AABB(-1, -1, -1200, 1, 1, -1100)));
	}

	@Test
	void f3TogglesTheDebugLinesAndF6VisitsEveryDimensionInTurn() throws Exception {
		DZ2 game = Game.start();
		game.keyPressed(Keyboard.KEY_F3);
		assertTrue(game.isDebugMenu);
		game.keyPressed(Keyboard.KEY_F3);
		assertFalse(game.isDebugMenu);

		// Each dimension's own terrain: a block it has where the others have none.
		String[][] expected = { { "DZ2:Danger", "DZ2:Blue Coral", "1", "0" }, { "DZ2:Pillars", "DZ2:Glass", "1", "64" },
				{ "April Fools:Israel Dimension", "April Fools:Block Of Israel", "0", "5" }, { "DZ2:Overworld", "DZ2:Stone", "0", "5" } };
		// Four presses go through the other three dimensions and end in the overworld; each move
		// puts the player at y 128 and shows the dimension's tag as the message.
		for (String[] dim : expected) {
			game.keyPressed(Keyboard.KEY_F6);
			assertEquals(dim[0], game.thePlayer.dimension.dimensionTag);
			assertEquals(dim[0], GuiIngame.currentMessage);
			assertEquals(128, game.thePlayer.y, 1e-4);
			int x = Integer.parseInt(dim[2]), y = Integer.parseInt(dim[3]);
			// The same number serves as x and z, so the block is read at (x, y, x).
			assertEquals(Game.id(dim[1]), Game.block(game, x, y, x), dim[0]);
		}
		// A chunk of another dimension is made with that dimension's terrain.
		World fresh = new World("target/fresh");
		fresh.localPlayer = game.thePlayer;
		// The player stays in the overworld, yet the danger chunk is still made with its own
		// terrain.
		assertEquals(Game.id("DZ2:Blue Coral"), fresh.getBlock(Dimensions.dangerDimension, 1, 0, 1));
		fresh.shutdown();
	}
}
