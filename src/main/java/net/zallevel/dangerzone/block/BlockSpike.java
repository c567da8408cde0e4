/*
 * Draws a non-solid spike as a four-sided pyramid inside a block cell, using a custom model
 * instead of a full cube. render is called with a layer and draws only in the layer that matches
 * the cell's lighting. It builds the geometry in world coordinates from the cell position and
 * sends it to the Tesselator between begin and flush. The Stone, Iron, Copper, Mese, Ruby,
 * Amethyst and Oak spikes in Blocks all share this class and differ only in texture.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

public class BlockSpike extends Block {

    public BlockSpike(String blocktag, String texture) {
        super(blocktag, texture);
    }
    public BlockSpike(String blocktag,Block mat) {
        // Takes the texture path from an existing block, so each spike looks like its material.
        // The material block must already be constructed when this runs.
        super(blocktag, mat.texturePath);
    }

    public boolean hasCustomModel() {
        return true;
    }


    @Override
    public boolean isSolid() {
        return false;
    }
    public boolean blocksLight() {
        return false;
    }
    public void render(Tesselator t, World world, int layer, int x, int y, int z) {
        // Determine whether this is the lit or the unlit pass
        boolean isUnlitPass = (layer == 1);

        // Only draw in the pass that matches the block's lighting state
        if (!(world.isLit(world.localPlayer.dimension,x, y, z) ^ isUnlitPass)) return;


        float minU = 0f;
        float maxU = 1f;
        float minV = 0f;
        float maxV = 1f;
        float height = 1f;
        // A halfBase of 0.375 gives a centred base 0.75 wide. For x=4 the base runs from 4.125 to
        // 4.875, the tip sits at 4.5, and the tip is a full block above y.
        float halfBase = 0.375f;

        float x1 = x + 0.5f - halfBase;
        float x2 = x + 0.5f + halfBase;
        float xc = x + 0.5f;

        float y1 = y;
        float y2 = y + height;

        float z1 = z + 0.5f - halfBase;
        float z2 = z + 0.5f + halfBase;
        float zc = z + 0.5f;

        t.begin(GL11.GL_QUADS);

        // The bottom face is drawn only when the block directly below is not solid, because a
        // solid block there would hide it.
        if (!world.isSolidBlock(world.localPlayer.dimension,x, y - 1, z)) {
// base when no solid block below
            t.setColor(1f, 1f, 1f);
            t.addVertexWithUV(x1, y1, z2, minU, maxV);
            t.addVertexWithUV(x1, y1, z1, minU, minV);
            t.addVertexWithUV(x2, y1, z1, maxU, minV);
            t.addVertexWithUV(x2, y1, z2, maxU, maxV);
        }

// z1 side
        t.setColor(0.8f, 0.8f, 0.8f);
        t.addVertexWithUV(x1, y1, z1, minU, maxV);
        t.addVertexWithUV(xc, y2, zc, (minU + maxU) / 2, minV);
        t.addVertexWithUV(x2, y1, z1, maxU, maxV);
        t.addVertexWithUV(x2, y1, z1, maxU, maxV);

// z2 side
        t.setColor(0.8f, 0.8f, 0.8f);
        t.addVertexWithUV(x2, y1, z2, maxU, maxV);
        t.addVertexWithUV(xc, y2, zc, (minU + maxU) / 2, minV);
        t.addVertexWithUV(x1, y1, z2, minU, maxV);
        t.addVertexWithUV(x1, y1, z2, minU, maxV);


// x1 side
        t.setColor(0.6f, 0.6f, 0.6f);
        t.addVertexWithUV(x1, y1, z2, minU, maxV);
        t.addVertexWithUV(xc, y2, zc, (minU + maxU) / 2, minV);
        t.addVertexWithUV(x1, y1, z1, maxU, maxV);
        t.addVertexWithUV(x1, y1, z1, maxU, maxV);

// x2 side
        t.setColor(0.6f, 0.6f, 0.6f);
        t.addVertexWithUV(x2, y1, z1, minU, maxV);
        t.addVertexWithUV(xc, y2, zc, (minU + maxU) / 2, minV);
        t.addVertexWithUV(x2, y1, z2, maxU, maxV);
        t.addVertexWithUV(x2, y1, z2, maxU, maxV);

        t.flush();

    }

    @Override
    public boolean shouldCullFace(int i) {
        if (i == 0) {
            return true;
        }
        return false;
    }
}
