/*
 * Draws the in-game overlay: a nine-slot hotbar with item icons, counts and health, a
 * health-tinted crosshair, and either debug lines (FPS, entity and particle counts, coordinates,
 * render distance, dimension) or the title, depending on the debug menu. drawGui sets an
 * orthographic projection over the screen size fields with depth range 100 to 300 and pushes
 * everything to z -200, so flat shapes at z 0 fall inside it. Each piece is drawn inside its own
 * matrix push and pop. A message set through the static currentMessage and drawMessageNow fields
 * is shown for a fixed number of frames.
 */
package net.zallevel.dangerzone.gui;

import static org.lwjgl.opengl.GL11.*;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.item.Item;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.texture.Textures;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;

public class GuiIngame extends Gui {

    /**
     * Counts the frames the current message has been drawn; it only advances while drawMessageNow
     * is true.
     */
    private int messageTicks;
    public static String currentMessage = "";
    public static boolean drawMessageNow = false;

    @Override
    public void drawGui(float partialTicks) {
        // Without a font the whole overlay is skipped, including the hotbar and crosshair, which
        // do not themselves draw text.
        if (fontRenderer == null) {
            System.err.println("Font renderer is null, skipping text rendering");
            return;
        }

        // Only depth is cleared, so the overlay draws over the world already in the colour buffer.
        glClear(GL_DEPTH_BUFFER_BIT);
        glMatrixMode(GL_PROJECTION);
        glLoadIdentity();
        // Top is 0 and bottom is screenHeight, so Y grows downward like screen pixels.
        glOrtho(0, screenWidth, screenHeight, 0, 100, 300);
        glMatrixMode(GL_MODELVIEW);
        glLoadIdentity();
        // z -200 is the middle of the 100..300 range, since glOrtho's near and far are distances
        // in front of the viewer.
        glTranslatef(0, 0, -200F);

        // Draw hotbar
        glPushMatrix();
        drawHotbar();
        glPopMatrix();

        glPushMatrix();
        drawFpsCounter();
        glPopMatrix();

        glPushMatrix();
        drawVersionText();
        glPopMatrix();

        glPushMatrix();
        drawEntityCounter();
        glPopMatrix();

        glPushMatrix();
        drawCoords();
        glPopMatrix();

        glPushMatrix();
        drawRD();
        glPopMatrix();

        glPushMatrix();
        drawCrosshair();
        glPopMatrix();

        glPushMatrix();
        drawDebugVersionStr();
        glPopMatrix();

        glPushMatrix();
        drawDimension();
        glPopMatrix();

        if (drawMessageNow) {
            glPushMatrix();
            drawCurrentMessage();
            glPopMatrix();
        }
    }

    private void drawHotbar() {
        float slotSize = 64f;
        float slotSpacing = 4f;
        int hotbarSlots = 9;
        // Nine 64-unit slots with 4-unit gaps: 9*68-4 = 608 wide, so with a width of 1280, hotbarX
        // = (1280-608)/2 = 336.
        float totalWidth = (hotbarSlots * (slotSize + slotSpacing)) - slotSpacing;
        float hotbarX = (screenWidth - totalWidth) / 2;
        // Slot tops are 40 units above one slot height from the bottom: 720-64-40 = 616.
        float hotbarY = screenHeight - slotSize - 40;

        for (int i = 0; i < hotbarSlots; i++) {
            // Slot i starts at hotbarX + i*68, so slot 8 starts at 336+544 = 880.
            float slotX = hotbarX + (i * (slotSize + slotSpacing));

            // Slot background
            if (ToyBox.CULL_FACES) glDisable(GL11.GL_CULL_FACE);
            // Texturing is off so the quad shows the flat grey colour.
            glDisable(GL_TEXTURE_2D);
            Tesselator tess = Tesselator.INSTANCE;
            tess.begin(GL11.GL_QUADS);
            tess.setColor(0.2f, 0.2f, 0.2f);
            tess.addVertex(slotX, hotbarY, 0);
            tess.addVertex(slotX + slotSize, hotbarY, 0);
            tess.addVertex(slotX + slotSize, hotbarY + slotSize, 0);
            tess.addVertex(slotX, hotbarY + slotSize, 0);
            tess.flush();

            // Slot border
            tess.begin(GL11.GL_LINE_LOOP);
            // Highlights the slot whose index matches the player's selected slot.
            if (i == DZ2.getInstance().thePlayer.inventory.selectedSlot) {
                tess.setColor(0.8f, 0.8f, 0.8f); // Selected slot
            } else {
                tess.setColor(0.4f, 0.4f, 0.4f);
            }
            tess.addVertex(slotX, hotbarY, 0);
            tess.addVertex(slotX + slotSize, hotbarY, 0);
            tess.addVertex(slotX + slotSize, hotbarY + slotSize, 0);
            tess.addVertex(slotX, hotbarY + slotSize, 0);
            tess.flush();

            // Draw item/block if present
            ItemStack stack = DZ2.getInstance().thePlayer.inventory.container[i];
            if (stack != null && !stack.isEmpty()) {
                glPushMatrix();
                // Moves the origin to the slot centre, 8 units lower.
                glTranslatef(slotX + slotSize / 2, hotbarY + slotSize / 2 + 8, 0);

                if (stack.isBlock) {
                    Block block = Blocks.getBlockByID(stack.id);
                    if (block != null) {
                 
                        // Scales a unit block up to about 35.5 screen units.
                        glScalef(35.5f, 35.5f, 35.5f);
                       
                        glTranslatef(0.5f, 0.375f, -0.5f);  // Adjust X and Y
                        // Flipping Y undoes the downward screen Y axis so the block appears
                        // upright; X is flipped as well.
                        glScalef(-1, -1, 1);  // Flip X and Y
                        
                        // Rotates 45 degrees about the (1,1,1) diagonal so three faces of the
                        // block show.
                        glRotatef(45, 1, 1, 1);


                        // The texture returned for index 1 stays bound for the whole icon.
                        Textures.bindNearest(block.getTexturePath(1));
                        glEnable(GL_TEXTURE_2D);

                        // Custom-model blocks are drawn through the world and are skipped while no
                        // world is loaded; other blocks are drawn as six shaded faces.
                        if (block.hasCustomModel()) {
                            // Custom model rendering
                            if (DZ2.getInstance().world != null) {
                                block.render(tess, DZ2.getInstance().world, 0, 0, 0, 0);
                            }
                        } else {
                            tess.begin(GL11.GL_QUADS);
                            renderBlockHotbar(tess, block, 0, 0, 0);
                            tess.flush();
                        }
                        glDisable(GL_TEXTURE_2D);
                    }
                } else {
                    Item item = Items.getItemById(stack.id);
                    if (item != null) {
                        // Transform for items
                        glScalef(64f, 64f, 64f);
                        glTranslatef(0.5f, 0.375f, -0.5f);  // Adjust X and Y
                        glScalef(-1, -1, 1);  

                        glEnable(GL_TEXTURE_2D);
                        tess.begin(GL11.GL_QUADS);
                        Items.getItemById(stack.id).render(tess, DZ2.getInstance().world, 0, 0, 0, 0);
                        tess.flush();
                        glDisable(GL_TEXTURE_2D);
                    }
                }
                glPopMatrix();

                // Stack count
                if (stack.count > 1 && fontRenderer != null) {
                    String countText = "" + stack.count;
                    glPushMatrix();
                    glTranslatef(slotX + slotSize - 20, hotbarY + slotSize - 20, 0);
                    glScalef(0.8f, 0.8f, 0.8f);
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                    fontRenderer.drawString(0, 0, countText, new Color(1f, 1f, 1f));
                    GL11.glDisable(GL11.GL_BLEND);
                    glPopMatrix();
                }
            }
            // Restores culling disabled at the top of the loop, so each slot leaves it enabled
            // when CULL_FACES is set.
            if (ToyBox.CULL_FACES) glEnable(GL11.GL_CULL_FACE);
        }

        // Health display
        if (fontRenderer != null) {
            // Health is drawn to the right of the hotbar, at x = 336+608+20 = 964 with the default
            // width.
            String healthText = "Health: " + DZ2.getInstance().thePlayer.health;
            glPushMatrix();
            glTranslatef(hotbarX + totalWidth + 20, hotbarY + 20, 0);
            glScalef(1.5F, 1.5F, 1.5F);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            glDisable(GL_TEXTURE_2D);
            fontRenderer.drawString(0, 0, healthText, new Color(1f, 0.3f, 0.3f));
            GL11.glDisable(GL11.GL_BLEND);
            glPopMatrix();
        }
    }

    private void drawDimension() {
        if (DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            String debugText = DZ2.getInstance().thePlayer.dimension.dimensionTag;
            drawText(fontRenderer, debugText, new Color(1f, 1f, 0.5f), 40, 320);
        }
    }

    private void drawDebugVersionStr() {
        if (DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            String debugText = "No spoilers...";
            drawText(fontRenderer, debugText, new Color(1f, 1f, 0.5f), 40, 260);
        }
    }

    private void drawFpsCounter() {
        if (DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            // Shows two rates: the instance's fps value and the timer's fps, formatted to two
            // decimals.
            String debugText = "FPS: " + DZ2.getInstance().fps + ", " + String.format("%.2f", DZ2.getInstance().timer.fps);
            drawText(fontRenderer, debugText, new Color(1f, 1f, 0.5f), 40, 20);
        }
    }

    private void drawEntityCounter() {
        if (DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            // Counts world entities and live particles.
            String debugText = "ENTITIES: " + DZ2.getInstance().world.entities.size() + ", " + DZ2.getInstance().particleEngine.particles.size();
            drawText(fontRenderer, debugText, new Color(1f, 1f, 0.5f), 40, 80);
        }
    }

    private void drawCoords() {
        if (DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            String debugText = "null";
            // The text reads "null" until a player exists.
            if (DZ2.getInstance().thePlayer != null) {
                debugText = "XYZ: " + DZ2.getInstance().thePlayer.x + " " + DZ2.getInstance().thePlayer.y + " " + DZ2.getInstance().thePlayer.z;
            }
            drawText(fontRenderer, debugText, new Color(1f, 1f, 0.5f), 40, 140);
        }
    }

    private void drawRD() {
        if (DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            String debugText = "null";
            if (DZ2.getInstance().world != null) {
                debugText = "RD: " + DZ2.getInstance().world.renderDistance;
            }
            drawText(fontRenderer, debugText, new Color(1f, 1f, 0.5f), 40, 200);
        }
    }

    private void drawVersionText() {
        // The title shows only while the debug menu is off, at the same (40,20) spot that the FPS
        // line takes when it is on.
        if (!DZ2.getInstance().isDebugMenu) {
            if (fontRenderer == null) return;
            String debugText = DZ2.titleName;
            drawText(fontRenderer, debugText, new Color(1f, 1f, 1f), 40, 20);
        }
    }

    private void drawCurrentMessage() {
        if (fontRenderer == null) return;
        // Starting from 0, the first 499 calls draw; the 500th draws nothing; the 501st resets the
        // count, clears drawMessageNow and still draws once, leaving the count at 1 for the next
        // message.
        if (messageTicks > 499) {
            messageTicks = 0;
            drawMessageNow = false;
        }
        messageTicks++;
        if (messageTicks < 500) {
            // Placed 80 pixels above the bottom of the fixed screenHeight the projection uses.
            drawText(fontRenderer, currentMessage, new Color(1f, 1f, 1f), 40, screenHeight - 80);
        }
    }

    private void drawCrosshair() {
        float size = 16.0F;
        // Centres the 16-unit cross: (640-8, 360-8) = (632, 352) on 1280x720.
        float cx = screenWidth / 2f - size / 2;
        float cy = screenHeight / 2f - size / 2;

        glDisable(GL_TEXTURE_2D);
        // Tint crosshair by health
        glColor4f(1f,(float) DZ2.getInstance().thePlayer.health / 100, (float) DZ2.getInstance().thePlayer.health / 100,1f);
        // Lines are 2 wide for the cross and are set back to 1 afterwards.
        glLineWidth(2.0F);
        Tesselator tess = Tesselator.INSTANCE;
        tess.begin(GL11.GL_LINES);
        // Horizontal line
        tess.addVertex(cx, cy + size / 2, 0);
        tess.addVertex(cx + size, cy + size / 2, 0);
        // Vertical line
        tess.addVertex(cx + size / 2, cy, 0);
        tess.addVertex(cx + size / 2, cy + size, 0);
        tess.flush();
        glLineWidth(1.0F);
        // Reset to white for other rendering
        glColor4f(1f, 1f, 1f, 1f);
    }

    /**
     * Draws faces 0 to 5 with fixed grey shades instead of lighting; the caller must have begun
     * the tesselator and bound the texture.
     */
    public void renderBlockHotbar(Tesselator tess, Block block, int x, int y, int z) {
        // Rather than modifying brightness, we'll use basic color values for faces
        float topBrightness = 1.0F;     // Top faces are brightest
        float sideBrightness1 = 0.8F;   // Front/back faces slightly dimmer
        float sideBrightness2 = 0.6F;   // Left/right faces darkest

        // Top face
        tess.setColor(topBrightness, topBrightness, topBrightness);
        block.renderFace(tess, x, y, z, 0);

        // Bottom face
        tess.setColor(topBrightness, topBrightness, topBrightness);
        block.renderFace(tess, x, y, z, 1);

        // North face (front)
        tess.setColor(sideBrightness1, sideBrightness1, sideBrightness1);
        block.renderFace(tess, x, y, z, 2);

        // South face (back)
        tess.setColor(sideBrightness1, sideBrightness1, sideBrightness1);
        block.renderFace(tess, x, y, z, 3);

        // East face (right)
        tess.setColor(sideBrightness2, sideBrightness2, sideBrightness2);
        block.renderFace(tess, x, y, z, 4);

        // West face (left)
        tess.setColor(sideBrightness2, sideBrightness2, sideBrightness2);
        block.renderFace(tess, x, y, z, 5);
    }

    /**
     * Clicks on this overlay are ignored.
     */
    @Override
    public void handleMouseClick(int mouseX, int mouseY, boolean leftClick) {

    }
}
