package net.zallevel.dangerzone.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.zallevel.dangerzone.client.ReadMyFuckingFile;
import net.zallevel.dangerzone.fun.ToyBox;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.TextureImpl;

/**
 * Loads each PNG once and keeps its GL texture id by path.
 */
public class Textures {
	public static String player = "/skins/player.png";
	public static String theCreator = "/skins/the_creator.png";

	private static final Map<String, Integer> ids = new HashMap<>();
	private static final ReadMyFuckingFile rmff = new ReadMyFuckingFile();

	/** Binds the texture at path, loading it on first use; a missing file binds none. */
	public static void bindNearest(String path) {
		Integer id = ids.get(path);
		if (id == null) {
			id = load(path);
			ids.put(path, id);
		}
		// Slick2D remembers its own last bind; forget it so its fonts bind again.
		TextureImpl.unbind();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}

	private static int load(String path) {
		try (InputStream in = rmff.readMyFuckingFile(path)) {
			if (in == null) {
				System.err.println("Texture not found: " + path);
				return 0;
			}
			BufferedImage img = ImageIO.read(in);
			int w = img.getWidth();
			int h = img.getHeight();
			int[] argb = img.getRGB(0, 0, w, h, null, 0, w);
			ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
			for (int p : argb) {
				pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
			}
			pixels.flip();
			int id = GL11.glGenTextures();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, ToyBox.TEXTURE_FILTER);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, ToyBox.TEXTURE_FILTER);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
			return id;
		} catch (Exception e) {
			System.err.println("Failed to load texture " + path + ": " + e.getMessage());
			return 0;
		}
	}
}
