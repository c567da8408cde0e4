package net.zallevel.dangerzone.gui;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.container.Inventory;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.crafting.CraftingManager;
import net.zallevel.dangerzone.item.Item;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.texture.Textures;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;

/**
 * Inventory GUI.
 * Shows 27 inventory slots with 9 hotbar slots below them, and a 3x3 crafting grid with its output slot on the left.
 * 
 * Coordinate system: 0,0 is top-left, Y increases downward
 */
public class GuiInventory extends Gui {
	
	// Layout constants
	private static final int SLOT_SIZE = 48;
	private static final int SLOT_SPACING = 4;
	private static final int INVENTORY_ROWS = 3; // 3 rows of 9 slots (27 items)
	private static final int INVENTORY_COLS = 9; // 9 columns per row
	private static final int HOTBAR_SLOTS = 9;  // 9 hotbar slots (one full row)
	
	private ItemStack[] craftingGrid; // 3x3 crafting grid
	private ItemStack craftingOutput; // Result of crafting
	private ItemStack heldItem; // Item currently held by cursor
	
	/**
	 * size becomes the crafting grid length; the drawing, crafting and closing code index slots
	 * 0-8, so size must be at least 9.
	 */
	public GuiInventory(int size){
		craftingGrid = new ItemStack[size];
		craftingOutput = null;
		heldItem = null;
	}
	
	@Override
	public void drawGui(float partialTicks) {
		// Clear the depth buffer
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		
		// Set up orthographic projection for GUI
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// Bottom and top are swapped so Y grows downward as in the class note; depth keeps only
		// eye-space Z between -100 and -300.
		GL11.glOrtho(0, screenWidth, screenHeight, 0, 100, 300);
		
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		// Moving everything back by 200 puts GUI geometry drawn at z 0 in the middle of the
		// 100..300 depth range, so it is not clipped.
		GL11.glTranslatef(0, 0, -200);
		
		// Calculate centered position
		// Total width: 9 columns * 48px + 8 spacing * 4px = 464px
		int totalWidth = INVENTORY_COLS * (SLOT_SIZE + SLOT_SPACING) - SLOT_SPACING;
		// With screenWidth 1280: totalWidth 464, startX 408. handleMouseClick repeats this layout
		// and must stay in step with it.
		int startX = (screenWidth - totalWidth) / 2;
		
		// Main inventory area (3 rows of 9 slots) - starts at 200px from top
		int inventoryY = 200;
		
		// Draw main inventory slots
		GL11.glPushMatrix();
		drawInventorySlots(startX, inventoryY);
		GL11.glPopMatrix();
		
		// Hotbar: one row of 9 slots below inventory with 20px spacing
		int hotbarY = inventoryY + INVENTORY_ROWS * (SLOT_SIZE + SLOT_SPACING) + 20;
		// hotbarY = 200 + 3 * 52 + 20 = 376.
		GL11.glPushMatrix();
		drawHotbarSlots(startX, hotbarY);
		GL11.glPopMatrix();
		
		// Draw crafting area on the left
		int craftingStartX = startX - (3 * (SLOT_SIZE + SLOT_SPACING)) - 100; // 100px gap from inventory
		// The crafting grid spans 3 * 52 = 156px and sits 100px further left, so craftingStartX =
		// startX - 256.
		int craftingStartY = inventoryY;
		
		GL11.glPushMatrix();
		drawCraftingGrid(craftingStartX, craftingStartY);
		GL11.glPopMatrix();
		
		// Draw crafting output slot on the right side of crafting grid
		int outputX = craftingStartX + (3 * (SLOT_SIZE + SLOT_SPACING)) + 20; // 20px gap from grid
		// The output slot sits one slot pitch down, level with the grid's middle row (200 + 52 =
		// 252).
		int outputY = craftingStartY + (SLOT_SIZE + SLOT_SPACING); // Centered vertically
		
		GL11.glPushMatrix();
		drawCraftingOutput(outputX, outputY);
		GL11.glPopMatrix();
		
		// Draw held item at cursor position
		if (heldItem != null && !heldItem.isEmpty()) {
			GL11.glPushMatrix();
			// Get mouse position and flip Y coordinate (OpenGL uses bottom-left as origin)
			int mouseX = Mouse.getX() * screenWidth / Display.getWidth();
			int mouseY = screenHeight - Mouse.getY() * screenHeight / Display.getHeight();
			// Offset by half slot size so item is centered on cursor
			drawItemInSlot(mouseX - SLOT_SIZE / 2, mouseY - SLOT_SIZE / 2, heldItem, true);
			GL11.glPopMatrix();
		}
	}
	
	/**
	 * Draw the 3x9 grid of main inventory slots
	 */
	private void drawInventorySlots(int startX, int startY) {
		ItemStack[] inventory = DZ2.getInstance().thePlayer.inventory.container;
		
		// Draw 3 rows of 9 slots (slots 9-35 in the inventory array)
		for (int row = 0; row < INVENTORY_ROWS; row++) {
			for (int col = 0; col < INVENTORY_COLS; col++) {
				// Main rows use container indexes 9-35; the length check leaves out any index past
				// the end of the array.
				int slotIndex = HOTBAR_SLOTS + (row * INVENTORY_COLS) + col; // Offset by 9 to skip hotbar
				if (slotIndex < inventory.length) {
					int slotX = startX + col * (SLOT_SIZE + SLOT_SPACING);
					int slotY = startY + row * (SLOT_SIZE + SLOT_SPACING);
					
					// Draw slot background
					drawSlot(slotX, slotY, false);
					
					// Draw item in slot if present
					if (inventory[slotIndex] != null && !inventory[slotIndex].isEmpty()) {
						drawItemInSlot(slotX, slotY, inventory[slotIndex], false);
					}
				}
			}
		}
	}
	
	/**
	 * Draw one row of 9 hotbar slots
	 */
	private void drawHotbarSlots(int startX, int startY) {
		ItemStack[] inventory = DZ2.getInstance().thePlayer.inventory.container;
		
		// Draw one row of 9 hotbar slots (index 0-8)
		for (int slot = 0; slot < HOTBAR_SLOTS; slot++) {
			// The hotbar reads indexes 0-8 without a length check, so the container must hold at
			// least 9 entries.
			int slotX = startX + slot * (SLOT_SIZE + SLOT_SPACING);
			
			// Check if this is the selected hotbar slot
			boolean isSelected = slot == DZ2.getInstance().thePlayer.inventory.selectedSlot;
			
			// Draw slot background
			drawSlot(slotX, startY, isSelected);
			
			// Draw item in slot if present
			if (inventory[slot] != null && !inventory[slot].isEmpty()) {
				drawItemInSlot(slotX, startY, inventory[slot], false);
			}
		}
	}
	
	/**
	 * Draw the 3x3 crafting grid
	 */
	private void drawCraftingGrid(int startX, int startY) {
		// Draw 3 rows of 3 slots
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				int slotIndex = row * 3 + col;
				int slotX = startX + col * (SLOT_SIZE + SLOT_SPACING);
				int slotY = startY + row * (SLOT_SIZE + SLOT_SPACING);
				
				// Draw slot background
				drawSlot(slotX, slotY, false);
				
				// Draw item in slot if present
				if (craftingGrid[slotIndex] != null && !craftingGrid[slotIndex].isEmpty()) {
					drawItemInSlot(slotX, slotY, craftingGrid[slotIndex], false);
				}
			}
		}
	}
	
	/**
	 * Draw the crafting output slot with the crafting result preview
	 */
	private void drawCraftingOutput(int x, int y) {
		// Check for valid crafting recipe and get output
		craftingOutput = CraftingManager.getInstance().getCraftingResult(craftingGrid);
		
		// Draw output slot
		drawSlot(x, y, false);
		
		// Draw crafting output if there is one
		if (craftingOutput != null && !craftingOutput.isEmpty()) {
			drawItemInSlot(x, y, craftingOutput, false);
		}
	}
	
	/**
	 * Draw a single inventory slot
	 */
	private void drawSlot(int x, int y, boolean selected) {
		// Slot quads are flat colour, so texturing is off here; item drawing enables it and
		// disables it again afterwards.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		
		// Draw slot background (dark gray)
		Tesselator tess = Tesselator.INSTANCE;
		tess.begin(GL11.GL_QUADS);
		tess.setColor(0.3f, 0.3f, 0.3f);
		tess.addVertex(x, y, 0.0f);
		tess.addVertex(x + SLOT_SIZE, y, 0.0f);
		tess.addVertex(x + SLOT_SIZE, y + SLOT_SIZE, 0.0f);
		tess.addVertex(x, y + SLOT_SIZE, 0.0f);
		tess.flush();
		
		// Draw slot border
		tess.begin(GL11.GL_LINE_LOOP);
		if (selected) {
			tess.setColor(1.0f, 1.0f, 1.0f); // White border for selected slot
		} else {
			tess.setColor(0.5f, 0.5f, 0.5f); // Gray border for normal slots
		}
		tess.addVertex(x, y, 0.0f);
		tess.addVertex(x + SLOT_SIZE, y, 0.0f);
		tess.addVertex(x + SLOT_SIZE, y + SLOT_SIZE, 0.0f);
		tess.addVertex(x, y + SLOT_SIZE, 0.0f);
		tess.flush();
	}
	
	/**
	 * Draw an item in a slot (either block or 2D item)
	 * @param isHeldItem true if this is the item currently held by the cursor
	 */
	private void drawItemInSlot(int x, int y, ItemStack itemStack, boolean isHeldItem) {
		if (itemStack == null || itemStack.isEmpty()) {
			return;
		}
		
		GL11.glPushMatrix();
		
		// Move to slot center with a slight downward offset
		GL11.glTranslatef(x + SLOT_SIZE / 2.0f, y + SLOT_SIZE / 2.0f + 6, 0);
		
		Tesselator tess = Tesselator.INSTANCE;
		
		// Render block or item based on type
		if (itemStack.isBlock) {
			Block block = Blocks.getBlockByID(itemStack.id);
			if (block != null) {
				// Scale the block up to slot size
				GL11.glScalef(26.5f, 26.5f, 26.5f);
				// Adjust position to center the block
				GL11.glTranslatef(0.5f, 0.375f, -0.5f);
				// The negative scale flips Y and X, because the GUI projection has Y growing
				// downward.
				GL11.glScalef(-1, -1, 1);
				GL11.glRotatef(45, 1, 1, 1); // Isometric view angle
				
				// Bind appropriate texture
				Textures.bindNearest(block.getTexturePath(1));
				
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				tess.begin(GL11.GL_QUADS);
				
				// Render block model if it has custom model data
				if (block.hasCustomModel()) {
					block.render(tess, DZ2.getInstance().world, 0, 0, 0, 0);
				} else {
					// Fallback to simple cube for blocks without custom models
					renderBlockInSlot(tess, block, 0, 0, 0);
				}
				
				tess.flush();
				GL11.glDisable(GL11.GL_TEXTURE_2D);
			}
		} else {
			// Render 2D item
			Item item = Items.getItemById(itemStack.id);
			if (item != null) {
				// Scale the item up to slot size
				GL11.glScalef(48f, 48f, 48f);
				// Adjust position to center the item
				GL11.glTranslatef(0.5f, 0.375f, -0.5f);
				GL11.glScalef(-1, -1, 1);
				// No rotation for 2D items - display flat
				
				// Enable texture for item rendering
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				
				tess.begin(GL11.GL_QUADS);
				// Pass dummy parameters for 2D rendering in inventory
				// World, x, y, z coordinates don't matter for GUI items
				item.render(tess, DZ2.getInstance().world, 0, 0, 0, 0);
				tess.flush();
				
				GL11.glDisable(GL11.GL_TEXTURE_2D);
			}
		}
		
		// The matrix is popped before the count is drawn, so the text is not scaled or rotated
		// with the item.
		GL11.glPopMatrix();
		
		// Draw stack count number (e.g., "15") in bottom-right corner
		// Hide count if it's exactly 1
		if (itemStack.count > 1 && fontRenderer != null) {
			String countText = "" + itemStack.count;
			
			GL11.glPushMatrix();
			// Position in bottom-right corner with small padding from the edges
			GL11.glTranslatef(x + SLOT_SIZE - 16, y + SLOT_SIZE - 16, 0);
			
			// Scale down the font to make it smaller (70% of normal size)
			GL11.glScalef(0.7f, 0.7f, 0.7f);
			
			// Enable blending for text transparency
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			
			// Render count with white color
			fontRenderer.drawString(0, 0, countText, new Color(1.0f, 1.0f, 1.0f));
			
			// Disable blending after text rendering
			GL11.glDisable(GL11.GL_BLEND);
			
			GL11.glPopMatrix();
		}
	}
	
	/**
	 * Render a simple cube for a block in an inventory slot
	 */
	private void renderBlockInSlot(Tesselator tessellator, Block block, int x, int y, int z) {
		// Set basic brightness values for isometric shading
		float topBrightness = 1.0f;
		float sideBrightness1 = 0.8f;
		float sideBrightness2 = 0.6f;
		
		// Faces 0 and 1
		tessellator.setColor(topBrightness, topBrightness, topBrightness);
		block.renderFace(tessellator, x, y, z, 0);
		
		tessellator.setColor(topBrightness, topBrightness, topBrightness);
		block.renderFace(tessellator, x, y, z, 1);
		
		// Faces 2 and 3
		tessellator.setColor(sideBrightness1, sideBrightness1, sideBrightness1);
		block.renderFace(tessellator, x, y, z, 2);
		
		tessellator.setColor(sideBrightness1, sideBrightness1, sideBrightness1);
		block.renderFace(tessellator, x, y, z, 3);
		
		// Faces 4 and 5
		tessellator.setColor(sideBrightness2, sideBrightness2, sideBrightness2);
		block.renderFace(tessellator, x, y, z, 4);
		
		tessellator.setColor(sideBrightness2, sideBrightness2, sideBrightness2);
		block.renderFace(tessellator, x, y, z, 5);
	}
	
	/**
	 * Handle mouse clicks for inventory management
	 * @param mouseX X position of the mouse
	 * @param mouseY Y position of the mouse
	 * @param leftClick true for left click, false for right click
	 */
	@Override
	public void handleMouseClick(int mouseX, int mouseY, boolean leftClick) {
		int totalWidth = INVENTORY_COLS * (SLOT_SIZE + SLOT_SPACING) - SLOT_SPACING;
		int startX = (screenWidth - totalWidth) / 2;
		int inventoryY = 200;
		int hotbarY = inventoryY + INVENTORY_ROWS * (SLOT_SIZE + SLOT_SPACING) + 20;
		
		// Calculate crafting area coordinates
		int craftingStartX = startX - (3 * (SLOT_SIZE + SLOT_SPACING)) - 100;
		int craftingOutputX = craftingStartX + (3 * (SLOT_SIZE + SLOT_SPACING)) + 20;
		int craftingOutputY = inventoryY + (SLOT_SIZE + SLOT_SPACING);
		
		// Check crafting output slot first
		if (isMouseOverSlot(mouseX, mouseY, craftingOutputX, craftingOutputY)) {
			handleCraftingOutputClick(leftClick);
			return;
		}
		
		// Check crafting grid slots
		int craftingStartY = inventoryY;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				int slotIndex = row * 3 + col;
				int slotX = craftingStartX + col * (SLOT_SIZE + SLOT_SPACING);
				int slotY = craftingStartY + row * (SLOT_SIZE + SLOT_SPACING);
				
				if (isMouseOverSlot(mouseX, mouseY, slotX, slotY)) {
					handleCraftingGridClick(slotIndex, leftClick);
					return;
				}
			}
		}
		
		// Check main inventory slots
		for (int row = 0; row < INVENTORY_ROWS; row++) {
			for (int col = 0; col < INVENTORY_COLS; col++) {
				int slotIndex = HOTBAR_SLOTS + (row * INVENTORY_COLS) + col;
				int slotX = startX + col * (SLOT_SIZE + SLOT_SPACING);
				int slotY = inventoryY + row * (SLOT_SIZE + SLOT_SPACING);
				
				if (isMouseOverSlot(mouseX, mouseY, slotX, slotY)) {
					handleInventoryClick(slotIndex, leftClick);
					return;
				}
			}
		}
		
		// Check hotbar slots
		for (int slot = 0; slot < HOTBAR_SLOTS; slot++) {
			int slotX = startX + slot * (SLOT_SIZE + SLOT_SPACING);
			
			if (isMouseOverSlot(mouseX, mouseY, slotX, hotbarY)) {
				handleInventoryClick(slot, leftClick);
				return;
			}
		}
	}
	
	/**
	 * Check if the mouse is over a specific slot
	 */
	private boolean isMouseOverSlot(int mouseX, int mouseY, int slotX, int slotY) {
		// Both edges are inclusive, so the hit box is SLOT_SIZE + 1 wide. The 4px spacing keeps
		// neighbouring slots from sharing a pixel.
		return mouseX >= slotX && mouseX <= slotX + SLOT_SIZE &&
		       mouseY >= slotY && mouseY <= slotY + SLOT_SIZE;
	}
	
	/**
	 * Handle click in player inventory
	 */
	private void handleInventoryClick(int slotIndex, boolean leftClick) {
		ItemStack[] inventory = DZ2.getInstance().thePlayer.inventory.container;
		// slotIndex is 0-8 for hotbar clicks and 9-35 for main-row clicks.
		ItemStack slotStack = inventory[slotIndex];
		
		if (leftClick) {
			// Left click behavior
			if (heldItem == null || heldItem.isEmpty()) {
				// Pick up stack from slot
				heldItem = slotStack;
				// The slot is cleared after the pickup, so the same stack object is never held by
				// both the cursor and the slot.
				inventory[slotIndex] = null;
			} else if (slotStack == null || slotStack.isEmpty()) {
				// Place held stack in empty slot
				inventory[slotIndex] = heldItem;
				heldItem = null;
			} else if (slotStack.canStackWith(heldItem)) {
				// Stack same items together
				int spaceLeft = Inventory.MAX_STACK - slotStack.count;
				// Stacks cap at 64. Example: slot holds 60 and cursor holds 10, so 4 move and the
				// cursor keeps 6.
				int amountToAdd = Math.min(spaceLeft, heldItem.count);
				slotStack.count += amountToAdd;
				heldItem.count -= amountToAdd;
				
				if (heldItem.isEmpty()) {
					heldItem = null;
				}
			} else {
				// Swap different items
				ItemStack temp = heldItem;
				heldItem = slotStack;
				inventory[slotIndex] = temp;
			}
		} else {
			// Right click behavior
			if (heldItem == null || heldItem.isEmpty()) {
				// Split stack in half
				if (slotStack != null && !slotStack.isEmpty()) {
					// Rounds up. A stack of 5 puts 3 on the cursor and leaves 2; a stack of 1
					// moves entirely and the slot is cleared.
					int halfStack = (slotStack.count + 1) / 2; // Round up
					heldItem = new ItemStack(slotStack.id, halfStack, slotStack.isBlock);
					slotStack.count -= halfStack;
					
					if (slotStack.isEmpty()) {
						inventory[slotIndex] = null;
					}
				}
			} else {
				// Place one item from held stack
				if (slotStack == null || slotStack.isEmpty()) {
					// Place one item in empty slot
					inventory[slotIndex] = new ItemStack(heldItem.id, 1, heldItem.isBlock);
					heldItem.count--;
					
					if (heldItem.isEmpty()) {
						heldItem = null;
					}
				} else if (slotStack.canStackWith(heldItem) && slotStack.count < Inventory.MAX_STACK) {
					// Add one item to existing stack
					slotStack.count++;
					heldItem.count--;
					
					if (heldItem.isEmpty()) {
						heldItem = null;
					}
				}
			}
		}
	}
	
	/**
	 * Handle click in crafting grid
	 */
	private void handleCraftingGridClick(int slotIndex, boolean leftClick) {
		ItemStack slotStack = craftingGrid[slotIndex];
		
		if (leftClick) {
			// Left click behavior
			if (heldItem == null || heldItem.isEmpty()) {
				// Pick up stack from slot
				heldItem = slotStack;
				craftingGrid[slotIndex] = null;
			} else if (slotStack == null || slotStack.isEmpty()) {
				// Place held stack in empty slot
				craftingGrid[slotIndex] = heldItem;
				heldItem = null;
			} else if (slotStack.canStackWith(heldItem)) {
				// Stack same items together
				int spaceLeft = Inventory.MAX_STACK - slotStack.count;
				// The same 64 cap applies as in the inventory. Example: 62 in the slot and 5 held
				// moves 2 and leaves 3 on the cursor.
				int amountToAdd = Math.min(spaceLeft, heldItem.count);
				slotStack.count += amountToAdd;
				heldItem.count -= amountToAdd;
				
				if (heldItem.isEmpty()) {
					heldItem = null;
				}
			} else {
				// Swap different items
				ItemStack temp = heldItem;
				heldItem = slotStack;
				craftingGrid[slotIndex] = temp;
			}
		} else {
			// Right click behavior
			if (heldItem == null || heldItem.isEmpty()) {
				// Split stack in half
				if (slotStack != null && !slotStack.isEmpty()) {
					// The rounding-up split matches inventory slots: 7 gives 4 to the cursor and
					// leaves 3.
					int halfStack = (slotStack.count + 1) / 2;
					heldItem = new ItemStack(slotStack.id, halfStack, slotStack.isBlock);
					slotStack.count -= halfStack;
					
					if (slotStack.isEmpty()) {
						craftingGrid[slotIndex] = null;
					}
				}
			} else {
				// Place one item from held stack
				if (slotStack == null || slotStack.isEmpty()) {
					craftingGrid[slotIndex] = new ItemStack(heldItem.id, 1, heldItem.isBlock);
					heldItem.count--;
					
					if (heldItem.isEmpty()) {
						heldItem = null;
					}
				} else if (slotStack.canStackWith(heldItem) && slotStack.count < Inventory.MAX_STACK) {
					slotStack.count++;
					heldItem.count--;
					
					if (heldItem.isEmpty()) {
						heldItem = null;
					}
				}
			}
		}
	}
	
	/**
	 * Handle click in crafting output slot - craft the item
	 */
	private void handleCraftingOutputClick(boolean leftClick) {
		// craftingOutput was set by the last drawCraftingOutput call.
		if (craftingOutput == null || craftingOutput.isEmpty()) {
			return;
		}
		
		// Only left clicks craft; a right click on the output slot does nothing.
		if (leftClick) {
			// Craft entire stack
			if (heldItem == null || heldItem.isEmpty()) {
				// Take entire crafted stack
				heldItem = craftingOutput.copy();
				consumeCraftingMaterials();
			} else if (heldItem.canStackWith(craftingOutput)) {
				// Add crafted items to held stack (if space available)
				int spaceLeft = Inventory.MAX_STACK - heldItem.count;
				// All or nothing: holding 60 with an output of 4 crafts, but an output of 8 leaves
				// both the cursor and the grid unchanged.
				if (spaceLeft >= craftingOutput.count) {
					heldItem.count += craftingOutput.count;
					consumeCraftingMaterials();
				}
			}
		}
	}
	
	/**
	 * Consume one of each material item used in crafting
	 */
	private void consumeCraftingMaterials() {
		// Takes one item from every non-empty grid slot, whatever the recipe needs, and clears any
		// slot that reaches zero.
		for (int i = 0; i < 9; i++) {
			if (craftingGrid[i] != null && !craftingGrid[i].isEmpty()) {
				craftingGrid[i].count--;
				
				if (craftingGrid[i].isEmpty()) {
					craftingGrid[i] = null;
				}
			}
		}
	}
	
	/**
	 * Called when the GUI is closed - return held items to player inventory
	 */
	public void onGuiClosed() {
		// Return held item to player inventory
		if (heldItem != null && !heldItem.isEmpty()) {
			// The held stack goes back first, then the grid slots in index order. Each is cleared,
			// so closing again adds nothing twice.
			DZ2.getInstance().thePlayer.inventory.addItem(heldItem.id, heldItem.count, heldItem.isBlock);
			heldItem = null;
		}
		
		// Return crafting grid items to player inventory
		for (int i = 0; i < 9; i++) {
			if (craftingGrid[i] != null && !craftingGrid[i].isEmpty()) {
				DZ2.getInstance().thePlayer.inventory.addItem(craftingGrid[i].id, craftingGrid[i].count, craftingGrid[i].isBlock);
				craftingGrid[i] = null;
			}
		}
	}
}
