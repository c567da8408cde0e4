/*
 * Draws crossed vertical quads instead of a cube. The block is not solid, lets light through, has
 * no collision box and reports a custom model. render batches each rotation on the tesselator with
 * its own begin and flush.
 */
package net.zallevel.dangerzone.block;

import java.util.Random;

import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

public class BlockPlant extends Block {
	/**
	 * Number of crossed quads; each one is turned PI/rots from the previous, so 2 gives an X when
	 * seen from above.
	 */
	private int rots = 2;
	
	public BlockPlant(String tag, String tex) {
		super(tag, tex);
		this.breaksound = "DZ2:shatter";
		this.material = "DZ2:material_plant";
	}
	
	public void tick(World level, int x, int y, int z, Random random) {
		
	}
	
	public void render(Tesselator t, World world, int layer, int x, int y, int z) {
		// Light is read from the plant's own cell. A lit cell draws in layer 0 and returns early
		// in layer 1, and an unlit cell does the reverse, which matches Block.shouldRenderFace.
		if (world.isLit(world.localPlayer.dimension, x, y, z) ^ layer != 1) return;

		float uvx0 = 0;
		float uvx1 = 1;
		float uvy0 = 0;
		float uvy1 = 1;
		// crossed quads, each drawn from both sides
		for (int r = 0; r < rots; r++) {
			t.begin(GL11.GL_QUADS);
			t.setColor(1f, 1f, 1f);
			// Offset of length 0.55 at the angle r*PI/rots + PI/4. With rots 2, r 0 gives about
			// (0.389, 0.389) and r 1 gives (0.389, -0.389), so each quad ends about 0.11 inside
			// two opposite corners.
			float xa = (float) (Math.sin(r * ToyBox.PI / rots + ToyBox.PI * .25) * .55), za = (float) (Math.cos(r * ToyBox.PI / rots + ToyBox.PI * .25) * .55);
			float x0 = x + .5f - xa;
			float x1 = x + .5f + xa;
			float y0 = y + 0;
			float y1 = y + 1;
			float z0 = z + .5f - za;
			float z1 = z + .5f + za;
			t.addVertexWithUV(x0, y1, z0, uvx1, uvy0);
			t.addVertexWithUV(x1, y1, z1, uvx0, uvy0);
			t.addVertexWithUV(x1, y0, z1, uvx0, uvy1);
			t.addVertexWithUV(x0, y0, z0, uvx1, uvy1);
			// The back face keeps each corner's UV, so every corner shows the same texel from both
			// sides.
			t.addVertexWithUV(x1, y1, z1, uvx0, uvy0);
			t.addVertexWithUV(x0, y1, z0, uvx1, uvy0);
			t.addVertexWithUV(x0, y0, z0, uvx1, uvy1);
			t.addVertexWithUV(x1, y0, z1, uvx0, uvy1);
			// Flushing inside the loop sends each rotation's eight vertices as a separate batch.
			t.flush();
		}
	}

	public AABB getAABB(int x, int y, int z) {
		return null;
	}
	
	public boolean isPlant() {
		return true;
	}
	
	public boolean hasCustomModel() {return true;}
	
	public boolean blocksLight() {
		return false;
	}
	public boolean isSolid() {
		return false;
	}
    
}
