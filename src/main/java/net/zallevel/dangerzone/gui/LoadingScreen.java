/*
 * Draws a loading screen: it sets a pixel-space orthographic projection, writes the version string
 * and the given message in three colours, then draws a textured logo quad turned by a counter
 * shared by all instances. Each new screen raises that counter by one, so the logo sits one degree
 * further round each time. Mouse clicks are ignored.
 */
package net.zallevel.dangerzone.gui;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.texture.Textures;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;

public class LoadingScreen extends Gui {
	
	/**
	 * Shared by every instance and read as degrees by showLogo.
	 */
	private static int globalrot;
	
	private String text;
	
	public LoadingScreen(String text){
		globalrot++;
		this.text = text;
	}
	
	@Override
	public void drawGui(float partialTicks) {
		// Validate font renderer before using it
		if (fontRenderer == null) {
			// Without a font renderer nothing is drawn, not even the logo.
			System.err.println("Font renderer is null, skipping rendering");
			return;
		}
		
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// Top and bottom are swapped so y grows downward; the depth range 100 to 300 holds the z
		// of -200 set below.
		GL11.glOrtho(0, screenWidth, screenHeight, 0, 100, 300);
		
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0, 0, -200);
		
		// Draw the version, then the loading text in red, green and blue
		drawText(fontRenderer, DZ2.version, new Color(1.0F, 1.0F, 1.0F), 40, 20);
		drawText(fontRenderer, text, new Color(1.0F, 0.0F, 0.0F), 40, 80);
		drawText(fontRenderer, text, new Color(0.0F, 1.0F, 0.0F), 40, 140);
		drawText(fontRenderer, text, new Color(0.0F, 0.0F, 1.0F), 40, 200);
		
		GL11.glPushMatrix();
		showLogo();
		GL11.glPopMatrix();
	}
	
	private static void showLogo(){
		
		
		GL11.glColor3f(1f, 1f, 1f);
		Textures.bindNearest("/logo.png");

		float x = 200;
		float y = 190;
		
		// This centres the quad at (250, 500), and the 180-degree turn about X flips it upright
		// under the downward y axis. The half extents x and y give a 400 by 380 pixel logo.
		GL11.glTranslatef(250, 500, 0);
		GL11.glRotatef(180, 1, 0, 0);
		GL11.glRotatef(globalrot, 0, 0, 1);
		
		GL11.glBegin(GL11.GL_QUADS);
		
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex3f(x, y, 0);
		
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex3f(-x, y, 0);
		
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex3f(-x, -y, 0);
		
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex3f(x, -y, 0);
		
		GL11.glEnd();
	}

	@Override
	public void handleMouseClick(int mouseX, int mouseY, boolean leftClick) {
		// LoadingScreen doesn't handle mouse clicks
	}

}
