package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

/**
 * The 'Item' superclass: a tag, a flat picture, and what using it does (nothing by default).
 */
public class Item {

	/** String identifier for the Item, unique. Example: DZ2:Donut. */
	public final String itemTag;

	public String texturePath;

	public Item(String itemTag, String texturePath) {
		this.itemTag = itemTag;
		this.texturePath = texturePath;
	}

	/** If true, a right click with this item selected calls {@link #onUse(Player)}. */
	public boolean isUseable() {
		return false;
	}

	public void onUse(Player player) {
	}

	/**
	 * Draws one flat textured quad across the middle of the block cell at x, y, z, called between
	 * the caller's begin and flush after its own transform, as for a block's cube. It lies flat on
	 * its slot, so it is drawn over what is there without depth, and a count drawn next shows.
	 */
	public void render(Tesselator t, World w, int layer, int x, int y, int z) {
		float zm = z + 0.5F;
		t.flush();
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		Textures.bindNearest(texturePath);
		t.addVertexWithUV(x + 1, y + 1, zm, 0, 0);
		t.addVertexWithUV(x + 1, y, zm, 0, 1);
		t.addVertexWithUV(x, y, zm, 1, 1);
		t.addVertexWithUV(x, y + 1, zm, 1, 0);
		t.flush();
		GL11.glPopAttrib();
	}

	/**
	 * Adds a quad centred on x, y, z spanned by the camera's side (xa, 0, za) and up (xa2, ya,
	 * za2) vectors, so it faces the camera. size 1 gives a quad 0.2 across.
	 */
	public void renderFaceBillboarded(Tesselator t, float x, float y, float z, float xa, float ya, float za, float xa2, float za2, float size) {
		float r = 0.1F * size;
		Textures.bindNearest(texturePath);
		t.addVertexWithUV(x - xa * r - xa2 * r, y - ya * r, z - za * r - za2 * r, 1, 1);
		t.addVertexWithUV(x - xa * r + xa2 * r, y + ya * r, z - za * r + za2 * r, 1, 0);
		t.addVertexWithUV(x + xa * r + xa2 * r, y + ya * r, z + za * r + za2 * r, 0, 0);
		t.addVertexWithUV(x + xa * r - xa2 * r, y - ya * r, z + za * r - za2 * r, 0, 1);
	}
}
