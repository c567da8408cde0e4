/*
 * Drives DZ2's breakBlock and useSelected from a scene where the player looks along -z. Each test
 * places blocks at offsets from the EYE row, acts once or a few times, and checks the blocks,
 * entities, inventory slot 0 and health that result. Every test builds its own scene, so the tests
 * do not share state.
 */
package net.zallevel.dangerzone.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.entity.BlockEntity;
import net.zallevel.dangerzone.entity.Dynamite;
import net.zallevel.dangerzone.gui.GuiInventory;
import net.zallevel.dangerzone.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class BlockActionTest {
	/**
	 * The block row the tests aim at, two above Game.FLOOR.
	 */
	private static final int EYE = Game.FLOOR + 2;

	/** Looks straight ahead (to -z) at eye level. */
	private static DZ2 lookingAhead() throws Exception {
		DZ2 game = Game.scene();
		// xRot 0 is level. In these tests -90 looks up at the sky and 90 looks down.
		game.thePlayer.xRot = 0;
		return game;
	}

	private static void hold(DZ2 game, int id, int count, boolean isBlock) {
		// Slot 0 is the stack that useSelected acts on in these tests. isBlock tells block ids
		// apart from item ids.
		game.thePlayer.inventory.container[0] = new ItemStack(id, count, isBlock);
	}

	@Test
	void breakingDropsTheBlockWhichIsPickedUpWhenThePlayerReachesIt() throws Exception {
		DZ2 game = lookingAhead();
		// Four blocks away, with room on the floor for the drop to scatter.
		game.thePlayer.setPos(0.5F, Game.FLOOR + 1, 3.5F);
		Game.set(game, 0, EYE, -1, "DZ2:Stone");
		game.breakBlock();
		assertEquals(0, Game.block(game, 0, EYE, -1));
		assertFalse(game.particleEngine.particles.isEmpty());
		// The drop is the first world entity. Stone drops Cobblestone, not itself.
		BlockEntity drop = (BlockEntity) game.world.entities.get(0);
		assertEquals(Game.id("DZ2:Cobblestone"), drop.id);

		// After 25 ticks the drop still exists and the slot is still empty, so pickup needs the
		// player to reach the drop.
		Game.ticks(game, 25);
		assertFalse(drop.removed);
		assertNull(game.thePlayer.inventory.container[0]);
		// With the player standing on the drop, one tick removes it and fills slot 0 with a
		// Cobblestone block stack.
		game.thePlayer.setPos(drop.x, Game.FLOOR + 1, drop.z);
		Game.ticks(game, 1);
		assertTrue(drop.removed);
		ItemStack got = game.thePlayer.inventory.container[0];
		assertEquals(Game.id("DZ2:Cobblestone"), got.id);
		assertTrue(got.isBlock);
	}

	@Test
	void clicksGoThroughWaterAndAtTheSkyDoNothing() throws Exception {
		DZ2 game = lookingAhead();
		// The break passes through the water at -1 and removes the grass at -2, which drops Dirt.
		Game.set(game, 0, EYE, -1, "DZ2:Water");
		Game.set(game, 0, EYE, -2, "DZ2:Grass");
		game.breakBlock();
		assertEquals(Game.id("DZ2:Water"), Game.block(game, 0, EYE, -1));
		assertEquals(0, Game.block(game, 0, EYE, -2));
		assertEquals(Game.id("DZ2:Dirt"), ((BlockEntity) game.world.entities.get(0)).id);

		// Clearing the entities lets the isEmpty check show that breaking while looking at the sky
		// spawns nothing.
		game.world.entities.clear();
		game.thePlayer.xRot = -90;
		game.breakBlock();
		assertTrue(game.world.entities.isEmpty());
	}

	@Test
	void aBlockIsPlacedAgainstTheFaceLookedAtButNotIntoThePlayer() throws Exception {
		DZ2 game = lookingAhead();
		// With stone at -2, the bricks go on its near face at -1, and the stack drops from 4 to 3.
		Game.set(game, 0, EYE, -2, "DZ2:Stone");
		hold(game, Game.id("DZ2:Bricks"), 4, true);
		game.useSelected();
		assertEquals(Game.id("DZ2:Bricks"), Game.block(game, 0, EYE, -1));
		assertEquals(3, game.thePlayer.inventory.container[0].count);

		// Looking down targets the cell the player stands in at FLOOR + 1. Nothing is placed
		// there, and the count stays 3.
		game.thePlayer.xRot = 90;
		game.useSelected();
		assertEquals(0, Game.block(game, 0, Game.FLOOR + 1, 0));
		assertEquals(3, game.thePlayer.inventory.container[0].count);
	}

	@Test
	void aSpongeSoaksUpTheWaterUpToThreeBlocksAwayEachWay() throws Exception {
		DZ2 game = lookingAhead();
		Game.set(game, 0, EYE, -2, "DZ2:Stone");
		// Offsets from where the sponge goes, (0, EYE, -1).
		int[][] near = { { 3, 0, 0 }, { -3, 0, 0 }, { 0, 0, 3 }, { 0, 0, -3 }, { 0, 3, 0 } };
		// Puts water at distance 3 from the sponge along +x, -x, +z, -z and +y. The water at
		// distance 4 along -x must survive.
		for (int[] o : near) Game.set(game, o[0], EYE + o[1], o[2] - 1, "DZ2:Water");
		Game.set(game, -4, EYE, -1, "DZ2:Water");
		hold(game, Game.id("DZ2:Sponge"), 1, true);
		game.useSelected();
		assertEquals(Game.id("DZ2:Sponge"), Game.block(game, 0, EYE, -1));
		for (int[] o : near) assertEquals(0, Game.block(game, o[0], EYE + o[1], o[2] - 1));
		assertEquals(Game.id("DZ2:Water"), Game.block(game, -4, EYE, -1));
		// The only sponge was used, so slot 0 becomes null.
		assertNull(game.thePlayer.inventory.container[0]);
	}

	@Test
	void rightClickableBlocksActInsteadOfPlacing() throws Exception {
		DZ2 game = lookingAhead();
		hold(game, Game.id("DZ2:Dirt"), 1, true);
		// Using the cake changes health instead of placing the held dirt. The first cake gives
		// 125, and the second leaves 100.
		Game.set(game, 0, EYE, -2, "DZ2:phalto_birthday_cake");
		game.useSelected();
		assertEquals(125, game.thePlayer.health);
		Game.set(game, 0, EYE, -2, "DZ2:Yellow Birthday Cake");
		game.useSelected();
		assertEquals(100, game.thePlayer.health);
		// Dirt was never placed in front of either cake.
		assertEquals(0, Game.block(game, 0, EYE, -1));

		Game.set(game, 0, EYE, -2, "DZ2:Workbench");
		game.useSelected();
		// The workbench opens a GuiInventory, and pressing E closes it.
		assertTrue(DZ2.theGui instanceof GuiInventory);
		game.keyPressed(Keyboard.KEY_E);
		assertFalse(game.isInventoryOpen);
	}

	@Test
	void useableItemsAreUsedAndTakenOne() throws Exception {
		DZ2 game = lookingAhead();
		// Using a donut raises health to 125 and takes one from the stack of 2.
		hold(game, Items.getItemID("DZ2:Donut"), 2, false);
		game.useSelected();
		assertEquals(125, game.thePlayer.health);
		assertEquals(1, game.thePlayer.inventory.container[0].count);

		hold(game, Items.getItemID("DZ2:Dynamite Stick"), 1, false);
		// The stick spawns Dynamite as the first entity and uses up the only stick.
		game.useSelected();
		assertTrue(game.world.entities.get(0) instanceof Dynamite);
		assertNull(game.thePlayer.inventory.container[0]);

		// Oak Stick is not useable, so its count stays at 1.
		hold(game, Items.getItemID("DZ2:Oak Stick"), 1, false);
		game.useSelected();
		assertEquals(1, game.thePlayer.inventory.container[0].count);
	}
}
