/*
 * Runs whole game ticks on Game scenes to check entity behaviour. The tests cover a spawn egg's
 * mob landing and walking, dynamite entities and blocks exploding, random block ticks in a chunk,
 * and dropped items being picked up. airInFloor counts holes in the floor, and the explosion tests
 * use it to tell whether blasts got through.
 */
package net.zallevel.dangerzone.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.entity.Dynamite;
import net.zallevel.dangerzone.entity.Entity;
import net.zallevel.dangerzone.entity.ItemEntity;
import net.zallevel.dangerzone.entity.Pawn;
import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.entity.Whiner;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.world.Explosion;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.chunk.WorldChunk;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class EntityTest {

	/**
	 * Scans the 9x9 floor square from -4 to 4 on x and z. A result of 0 means the floor is intact,
	 * and anything above 0 means a block was blasted out.
	 */
	private static int airInFloor(DZ2 game) {
		int air = 0;
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				if (Game.block(game, x, Game.FLOOR, z) == 0) air++;
		return air;
	}

	@Test
	void aThrownSpawnEggLandsAndItsMobWalksOnTheFloor() throws Exception {
		DZ2 game = Game.scene();
		// xRot 60 aims the throw down toward the floor ahead.
		game.thePlayer.xRot = 60;
		game.thePlayer.inventory.container[0] = new ItemStack(Items.getItemID("DZ2:Whiner Spawn Egg"), 1, false);
		game.useSelected();
		// Ticks until a Pawn appears, for at most 40 ticks. orElseThrow fails the test if none
		// does.
		for (int i = 0; i < 40 && game.world.entities.stream().noneMatch(e -> e instanceof Pawn); i++) game.tick();
		Entity mob = game.world.entities.stream().filter(e -> e instanceof Pawn).findFirst().orElseThrow();
		assertTrue(mob instanceof Whiner);
		float startX = mob.x, startZ = mob.z;
		for (int i = 0; i < 15 && !mob.onGround; i++) game.tick();
		assertTrue(mob.onGround);
		// Standing on the floor puts the mob's y at FLOOR + 1, within 1e-4.
		assertEquals(Game.FLOOR + 1, mob.y, 1e-4);
		Game.ticks(game, 3);
		// The mob only needs to have moved on x or z within three ticks.
		assertTrue(mob.x != startX || mob.z != startZ);
		// Mobs and other players are drawn with their models.
		Player other = new Player(game.world, new User("Other"));
		other.setPos(2, Game.FLOOR + 1, 2);
		game.world.players.add(other);
		game.thePlayer.xRot = 30;
		game.render(0);
		game.world.players.clear();
		// Reading glGetError after render checks that drawing the mob and the extra player raised
		// no GL error.
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
	}

	@Test
	void dynamiteExplodesWhereItLandsAndEntitiesLeaveWhenRemoved() throws Exception {
		DZ2 game = Game.scene();
		game.world.entities.add(new Dynamite(game.world, 0.5F, Game.FLOOR + 3, 0.5F, 3, 0, -0.5F, 0, 0));
		// Within 20 ticks the dynamite is gone and at least one floor block has become air.
		Game.ticks(game, 20);
		assertTrue(game.world.entities.isEmpty());
		assertTrue(airInFloor(game) > 0);

		// Rays cross air without using their range: damage 3 reaches a floor 2.5 blocks below.
		Game.scene();
		Explosion.raycastExplosion(game.world, 3, 0.5F, Game.FLOOR + 3.5F, 0.5F);
		// Ten calls let the explosion act before the floor is checked.
		for (int i = 0; i < 10; i++) Explosion.updateExplosions();
		assertTrue(airInFloor(game) > 0);
	}

	@Test
	void aBlockOfDynamiteExplodesWhenItTicksButBedrockStopsTheRays() throws Exception {
		DZ2 game = Game.scene();
		// Builds a 3x3x3 bedrock shell around a dynamite block. Its bottom layer lies in the floor
		// that airInFloor counts.
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				for (int y = Game.FLOOR; y <= Game.FLOOR + 2; y++)
					Game.set(game, x, y, z, x == 0 && z == 0 && y == Game.FLOOR + 1 ? "DZ2:Block Of Dynamite" : "DZ2:Bedrock");
		// Ticking the block directly starts it without waiting for a random tick.
		Blocks.dynamite.tick(game.world, 0, Game.FLOOR + 1, 0, new Random());
		Game.ticks(game, 30);
		// No floor block was blasted, yet the dynamite block itself has turned to Air.
		assertEquals(0, airInFloor(game));
		assertEquals(Game.id("DZ2:Air"), Game.block(game, 0, Game.FLOOR + 1, 0));
	}

	@Test
	void theWorldTicksAboutOneBlockInFourHundredEachTick() throws Exception {
		DZ2 game = Game.start();
		int[] ticked = { 0 };
		// Borrows block id 200 for a counting ticker. The finally block clears it so later tests
		// never see it.
		int id = 200;
		Blocks.blocks[id] = new Block("Test:Ticker") {
			@Override
			public void tick(World level, int x, int y, int z, Random random) {
				ticked[0]++;
			}
		};
		try {
			World world = new World("unsaved");
			world.localPlayer = game.thePlayer;
			WorldChunk chunk = world.getChunk(game.thePlayer.dimension, 0, 40, 0);
			java.util.Arrays.fill(chunk.blocks, (byte) id);
			world.tick();
			// 4096 / 400 is 10 in integer division, so exactly ten ticks are expected from one
			// world tick.
			assertEquals(4096 / 400, ticked[0]);
		} finally {
			Blocks.blocks[id] = null;
		}
	}

	@Test
	void aDroppedItemFallsAndIsPickedUpAsAnItem() throws Exception {
		DZ2 game = Game.scene();
		ItemEntity item = new ItemEntity(game.world, 0, Game.FLOOR + 2, 0, Items.donut, 3);
		game.world.entities.add(item);
		Game.ticks(game, 30);
		// A resting item sits 0.25 above the floor top, within 0.05.
		assertEquals(Game.FLOOR + 1.25F, item.y, 0.05);
		// It lands up to two blocks away in a random direction; the player walks onto it.
		game.thePlayer.setPos(item.x, Game.FLOOR + 1, item.z);
		Game.ticks(game, 1);
		// The pickup removes the entity and puts all three donuts into slot 0.
		assertTrue(game.world.entities.isEmpty());
		ItemStack got = game.thePlayer.inventory.container[0];
		assertEquals(Items.getItemID("DZ2:Donut"), got.id);
		assertEquals(3, got.count);
	}
}
