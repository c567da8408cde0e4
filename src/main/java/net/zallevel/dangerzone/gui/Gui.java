/*
 * Base class for screens. Each instance loads a 32-point font when constructed, and subclasses
 * draw with drawGui and handle clicks with handleMouseClick. The static setanddrawgui helpers
 * clear the frame, store the screen in DZ2.theGui, draw it and swap buffers with Display.update.
 * They differ in whether the clear colour is reset and in where partialTicks comes from.
 * displayNewGui only stores the screen so it can be drawn later. drawText is the shared helper for
 * drawing one string at 1.5x scale with alpha blending.
 */
package net.zallevel.dangerzone.gui;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.client.ReadMyFuckingFile;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

public abstract class Gui {

    public UnicodeFont fontRenderer;
    public int screenWidth = 1280;
    public int screenHeight = 720;

    public static int guiScale = 1;

    protected static ReadMyFuckingFile rmff = new ReadMyFuckingFile();

    /**
     * Loads the bundled TrueType font; on an I/O error it falls back to a system sans-serif font,
     * and if that or any other step fails, fontRenderer is left null, which subclasses must check
     * before drawing text.
     */
    public Gui() {
        try {
            Font awtFont = Font.createFont(Font.TRUETYPE_FONT, rmff.readMyFuckingFile("/fonts/font.ttf")).deriveFont(32f);
            fontRenderer = new UnicodeFont(awtFont);
            fontRenderer.addAsciiGlyphs();
            fontRenderer.getEffects().add(new ColorEffect(Color.WHITE));
            // Glyphs must be loaded before drawString can draw them, and only the ASCII range has
            // been queued here.
            fontRenderer.loadGlyphs();
        } catch (IOException e) {
            System.err.println("Failed to load font.ttf: " + e.getMessage());
            // Try to load a fallback font
            try {
                Font awtFont = new Font("SansSerif", Font.PLAIN, 32);
                fontRenderer = new UnicodeFont(awtFont);
                fontRenderer.addAsciiGlyphs();
                fontRenderer.getEffects().add(new ColorEffect(Color.WHITE));
                fontRenderer.loadGlyphs();
            } catch (Exception ex) {
                System.err.println("Failed to load fallback font: " + ex.getMessage());
                fontRenderer = null;
            }
        } catch (Exception e) {
            System.err.println("Unexpected error initializing font: " + e.getMessage());
            fontRenderer = null;
        }
    }

    public void updateWindowSize(int w, int h) {
        screenWidth = 1280;
        screenHeight = 720;
    }

    public abstract void drawGui(float partialTicks);

    public abstract void handleMouseClick(int mouseX, int mouseY, boolean leftClick);

    public static void setanddrawgui(float partialTicks, Gui gui)
    {
        // Clears to transparent black first, whereas setanddrawgui2 keeps whatever clear colour is
        // already set.
        glClearColor(0, 0, 0, 0);
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        DZ2.theGui = gui;
        DZ2.theGui.drawGui(partialTicks);
        Display.update();
    }

    public static void setanddrawgui2(float partialTicks, Gui gui)
    {
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        DZ2.theGui = gui;
        DZ2.theGui.drawGui(partialTicks);
        Display.update();
    }

    public static void setanddrawgui3(Gui gui)
    {
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        DZ2.theGui = gui;
        DZ2.theGui.drawGui(DZ2.getInstance().timer.a);
        Display.update();
    }

    public static void displayNewGui(Gui gui)
    {
        DZ2.theGui = gui;
    }

    public static void drawText(UnicodeFont fontRenderer, String text, org.newdawn.slick.Color c, float x, float y) {
        // A null string is drawn as an empty one rather than being passed to the font.
        if (text == null) text = "";
        glPushMatrix();
        glTranslatef(x, y, 0);
        // Scaling happens after the translation, so x and y stay in screen units while the glyphs
        // grow by half.
        glScalef(1.5F, 1.5F, 1.5F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        glDisable(GL_TEXTURE_2D);
        fontRenderer.drawString(0, 0, text, c);
        glDisable(GL11.GL_BLEND);
        glPopMatrix();
    }

}
