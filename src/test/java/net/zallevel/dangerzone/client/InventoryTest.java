/*
 * Tests the player's inventory at three levels: the adding rules of a bare Inventory, recipe
 * matching on hand-filled 3x3 grids, and the inventory screen driven by key presses and mouse
 * clicks on the running game. Only the first test runs without a started game; the others use
 * Game.start or Game.scene so the block, item and recipe tables are filled.
 */
package net.zallevel.dangerzone.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zallevel.dangerzone.container.Inventory;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.crafting.CraftingManager;
import net.zallevel.dangerzone.gui.GuiIngame;
import net.zallevel.dangerzone.gui.GuiInventory;
import net.zallevel.dangerzone.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

class InventoryTest {

	/**
	 * Trace: 70 of block 1 go 64 into slot 0 and 6 into slot 1, then 3 of item 1 take slot 2,
	 * since a block and an item with the same ID do not share a stack.
	 */
	@Test
	void addItemFillsStacksToSixtyFourHotbarFirstAndAddsAllOrNothing() {
		Inventory inv = new Inventory(36);
		assertTrue(inv.addItem(1, 70, true));
		assertEquals(64, inv.container[0].count);
		assertEquals(6, inv.container[1].count);
		assertTrue(inv.addItem(1, 3, false));
		assertFalse(inv.container[2].isBlock);

		for (int i = 3; i < 36; i++) inv.container[i] = new ItemStack(2, 64, true);
		// Room for 58 more of block 1 and none of anything else.
		assertFalse(inv.addItem(1, 59, true));
		// A failed add changes nothing: slot 1 still holds 6, not 64.
		assertEquals(6, inv.container[1].count);
		// No empty slot is left, so a new kind cannot go in at all.
		assertFalse(inv.addItem(5, 1, true));
		assertTrue(inv.addItem(1, 58, true));
		assertEquals(64, inv.container[1].count);
	}

	private static ItemStack block(String tag) {
		return new ItemStack(Game.id(tag), 1, true);
	}

	private static ItemStack item(String tag) {
		return new ItemStack(Items.getItemID(tag), 1, false);
	}

	@Test
	void recipesMatchShapedAndShapelessGrids() throws Exception {
		// Starting the game fills the block, item and recipe tables these lookups read.
		Game.start();
		CraftingManager crafting = CraftingManager.getInstance();
		ItemStack[] grid = new ItemStack[9];
		grid[7] = block("DZ2:Oak Log");
		ItemStack out = crafting.getCraftingResult(grid);
		assertEquals(Game.id("DZ2:Oak Planks"), out.id);
		assertEquals(4, out.count);
		assertTrue(out.isBlock);

		grid = new ItemStack[9];
		grid[1] = block("DZ2:Cobblestone");
		grid[4] = item("DZ2:Oak Stick");
		grid[7] = item("DZ2:Oak Stick");
		assertEquals(Items.getItemID("DZ2:Stone Shovel"), crafting.getCraftingResult(grid).id);
		ItemStack[] moved = new ItemStack[9];
		// The same shovel shape shifted one column right matches nothing, so this shaped recipe is
		// tied to its slots.
		moved[2] = grid[1];
		moved[5] = grid[4];
		moved[8] = grid[7];
		assertNull(crafting.getCraftingResult(moved));
		grid[0] = block("DZ2:Dirt");
		assertNull(crafting.getCraftingResult(grid), "an extra slot spoils a shaped recipe");

		// A shapeless recipe needs its kinds in as many slots, wherever they lie.
		grid = new ItemStack[9];
		grid[0] = block("DZ2:Oak Log");
		grid[8] = block("DZ2:Oak Log");
		// Two logs make nothing, as the plank recipe takes exactly one.
		assertNull(crafting.getCraftingResult(grid));

		grid = new ItemStack[9];
		grid[0] = block("DZ2:Nuke");
		assertEquals(Items.getItemID("DZ2:Super Dynamite Stick"), crafting.getCraftingResult(grid).id);

		grid = new ItemStack[9];
		// Rows of three: dirt, donuts, then one more block, filling all nine slots.
		for (int i = 0; i < 3; i++) {
			grid[i] = block("DZ2:Dirt");
			grid[i + 3] = item("DZ2:Donut");
			grid[i + 6] = block("DZ2:The Blerik Block");
		}
		assertEquals(Game.id("DZ2:phalto_birthday_cake"), crafting.getCraftingResult(grid).id);
	}

	@Test
	void theInventoryOpensMovesStacksAndGivesTheGridBackWhenClosed() throws Exception {
		DZ2 game = Game.scene();
		// The scene empties the inventory, so all five logs land in hotbar slot 0.
		game.thePlayer.inventory.addItem(Game.id("DZ2:Oak Log"), 5, true);

		game.keyPressed(Keyboard.KEY_E);
		assertTrue(game.isInventoryOpen);
		assertTrue(DZ2.theGui instanceof GuiInventory);
		assertFalse(Mouse.isGrabbed());
		game.render(0);

		// Right click on hotbar slot 0 takes half (3), left click on the first grid slot puts it
		// down.
		DZ2.theGui.handleMouseClick(430, 400, false);
		DZ2.theGui.handleMouseClick(175, 225, true);
		// Half of 5, rounded up, is 3 taken, leaving 2 in the slot.
		assertEquals(2, game.thePlayer.inventory.container[0].count);
		game.render(0);

		game.keyPressed(Keyboard.KEY_ESCAPE);
		assertFalse(game.isInventoryOpen);
		assertTrue(DZ2.theGui instanceof GuiIngame);
		assertTrue(Mouse.isGrabbed());
		// Closing returns the 3 in the grid to slot 0: 2 + 3 = 5.
		assertEquals(5, game.thePlayer.inventory.container[0].count);
	}
}
