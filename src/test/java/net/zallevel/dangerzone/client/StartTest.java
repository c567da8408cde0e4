package net.zallevel.dangerzone.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.Socket;
import java.nio.ByteBuffer;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.fun.Settings;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.gui.GuiIngame;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.server.DZServer;
import net.zallevel.dangerzone.world.dimension.Dimensions;
import net.zallevel.dangerzone.world.player.Gamemode;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

class StartTest {

	@Test
	void startOpensTheWindowLoadsTheBaseModAndDrawsTheWorld() throws Exception {
		DZ2 game = Game.start();
		assertEquals(new DZ2Base().modName(), DZ2.titleName);
		assertEquals(DZ2.titleName, Display.getTitle());
		assertEquals(1280, Display.getWidth());
		assertEquals(720, Display.getHeight());
		// The settings file names an unknown gamemode and biomeType 9: both are taken as they are.
		assertEquals(Gamemode.SURVIVAL, Gamemode.gamemode);
		assertEquals(9, Settings.biomeType);
		assertEquals(1, game.world.getRenderDistance());
		assertEquals("April Fools:Block Of Israel", Blocks.getBlockByID(Blocks.nextId - 1).blockTag);
		assertEquals(Dimensions.overworldDimension, game.thePlayer.dimension);
		assertTrue(DZ2.theGui instanceof GuiIngame);
		assertEquals(100, game.thePlayer.health);

		Game.ticks(game, 5);
		game.render(0.5F);
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		// The hotbar leaves culling on only when the setting has it on.
		assertTrue(GL11.glIsEnabled(GL11.GL_CULL_FACE));
		ToyBox.CULL_FACES = false;
		game.render(0.5F);
		ToyBox.CULL_FACES = true;
		assertFalse(GL11.glIsEnabled(GL11.GL_CULL_FACE));

		// A batch past the buffer's 174,762 plain vertices is drawn in parts of whole quads: the
		// last quad, which fills the screen, straddles that count.
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glColor3f(1, 1, 1);
		Tesselator t = Tesselator.INSTANCE;
		t.begin(GL11.GL_QUADS);
		for (int i = 0; i < 43690 * 4; i++) t.addVertex(0, 0, 0);
		t.addVertex(-1, -1, 0).addVertex(1, -1, 0).addVertex(1, 1, 0).addVertex(-1, 1, 0);
		t.flush();
		ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(640, 360, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		assertEquals((byte) 255, pixel.get(0));
	}

	@Test
	void theDedicatedServerAcceptsAClientOnLocalhost() throws Exception {
		Thread server = new Thread(new DZServer());
		server.start();
		Socket client = null;
		for (int i = 0; i < 50 && client == null; i++) {
			try {
				client = new Socket("localhost", 25565);
			} catch (ConnectException e) {
				Thread.sleep(100);
			}
		}
		assertNotNull(client);
		client.close();
		// The server closes once a client is accepted after an interrupt; this first one may do.
		server.interrupt();
		try {
			new Socket("localhost", 25565).close();
		} catch (ConnectException e) {
		}
		server.join(5000);
		assertFalse(server.isAlive());
	}
}
