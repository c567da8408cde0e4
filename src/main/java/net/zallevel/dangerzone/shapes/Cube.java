package net.zallevel.dangerzone.shapes;

import org.lwjgl.opengl.GL11;

/**
 * A textured box for models, in model pixels. The texture is a 64x32 skin: each face takes its
 * part of the sheet from the box's texture offset, the usual way boxes are unfolded onto skins.
 */
public class Cube {
    private static final float TEXTURE_WIDTH = 64.0f;
    private static final float TEXTURE_HEIGHT = 32.0f;

    private final int texOffsetX;
    private final int texOffsetY;
    private Vertex[][] faces = new Vertex[0][];

    public Cube(int texOffsetX, int texOffsetY) {
        this.texOffsetX = texOffsetX;
        this.texOffsetY = texOffsetY;
    }

    public void addBox(float x0, float y0, float z0, int w, int h, int d) {
        float x1 = x0 + w, y1 = y0 + h, z1 = z0 + d;
        Vertex l0 = new Vertex(x0, y0, z0, 0, 0), l1 = new Vertex(x1, y0, z0, 0, 0);
        Vertex l2 = new Vertex(x1, y1, z0, 0, 0), l3 = new Vertex(x0, y1, z0, 0, 0);
        Vertex h0 = new Vertex(x0, y0, z1, 0, 0), h1 = new Vertex(x1, y0, z1, 0, 0);
        Vertex h2 = new Vertex(x1, y1, z1, 0, 0), h3 = new Vertex(x0, y1, z1, 0, 0);
        int u = texOffsetX, v = texOffsetY;
        faces = new Vertex[][] {
            quad(h1, l1, l2, h2, u + d + w, v + d, u + d + w + d, v + d + h),
            quad(l0, h0, h3, l3, u, v + d, u + d, v + d + h),
            quad(h1, h0, l0, l1, u + d, v, u + d + w, v + d),
            quad(l2, l3, h3, h2, u + d + w, v, u + d + w + w, v + d),
            quad(l1, l0, l3, l2, u + d, v + d, u + d + w, v + d + h),
            quad(h0, h1, h2, h3, u + d + w + d, v + d, u + d + w + d + w, v + d + h)
        };
    }

    private static Vertex[] quad(Vertex a, Vertex b, Vertex c, Vertex e, float u0, float v0, float u1, float v1) {
        return new Vertex[] { a.remap(u1, v0), b.remap(u0, v0), c.remap(u0, v1), e.remap(u1, v1) };
    }

    /** Draws the six faces; ModelRenderer records this into its display list. */
    public void render() {
        GL11.glBegin(GL11.GL_QUADS);
        for (Vertex[] face : faces) {
            for (Vertex vertex : face) {
                GL11.glTexCoord2f((float) vertex.u / TEXTURE_WIDTH, (float) vertex.v / TEXTURE_HEIGHT);
                GL11.glVertex3f((float) vertex.pos.x, (float) vertex.pos.y, (float) vertex.pos.z);
            }
        }
        GL11.glEnd();
    }
}
