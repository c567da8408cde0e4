/*
 * Collects vertices into a float array and draws them with OpenGL client-side interleaved arrays,
 * reached through the single INSTANCE. A batch starts with begin and a draw mode. Calling
 * setTexture or setColor before the first vertex widens the per-vertex stride, and the first
 * vertex locks that format. flush copies the floats into a direct buffer, picks the interleaved
 * format matching the enabled attributes and draws. Each vertex is written texture first, then
 * colour, then position, the layout GL_T2F_C3F_V3F expects.
 */
package net.zallevel.dangerzone.render;

import static org.lwjgl.opengl.GL11.*;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Tesselator {
    /**
     * Capacity in floats: 524288, so with both texture and colour (8 floats per vertex) at most
     * 65536 vertices fit before a flush.
     */
    private static final int MAX_FLOATS = 1024 * 512;
    private static final int VERTEX_SIZE = 3;
    private static final int COLOR_SIZE = 3;
    private static final int TEXTURE_SIZE = 2;
    
    /**
     * Direct buffer handed to OpenGL; vertices are first assembled in the heap array vertexData
     * and copied over at flush.
     */
    private final FloatBuffer buffer;
    private final float[] vertexData;
    private int vertexCount;
    private int bufferIndex;
    /**
     * Floats per vertex: 3 for position, plus 2 with texture and 3 with colour, giving 3, 5, 6 or
     * 8.
     */
    private int stride;
    private int drawMode;
    private boolean hasColor;
    private boolean hasTexture;
    
    private float currentU, currentV;
    private float currentR, currentG, currentB;
    /**
     * Once true, setTexture and setColor only change the current values, not the stride.
     */
    private boolean formatLocked;

    public static final Tesselator INSTANCE = new Tesselator();

    private Tesselator() {
        this.buffer = BufferUtils.createFloatBuffer(MAX_FLOATS);
        this.vertexData = new float[MAX_FLOATS];
        this.drawMode = GL_QUADS;
        reset();
    }

    /**
     * Discards any unflushed vertices and restores white colour and zero UV through reset.
     */
    public void begin(int mode) {
        reset();
        drawMode = mode;
        formatLocked = false;
    }

    public Tesselator setTexture(float u, float v) {
        // An attribute can only be enabled before the first vertex; after that, a setTexture on a
        // batch without texture stores values that are never written.
        if (!formatLocked && !hasTexture) {
            hasTexture = true;
            stride += TEXTURE_SIZE;
        }
        currentU = u;
        currentV = v;
        return this;
    }

    public Tesselator setColor(float r, float g, float b) {
        if (!formatLocked && !hasColor) {
            hasColor = true;
            stride += COLOR_SIZE;
        }
        currentR = r;
        currentG = g;
        currentB = b;
        return this;
    }

    public Tesselator addVertex(float x, float y, float z) {
        if (!formatLocked && vertexCount == 0) {
            formatLocked = true;
        }

        // Draws what is buffered when the next quad would not fit, so no quad or line is split; the
        // format carries over to the rest of the batch.
        if (vertexCount % 4 == 0 && bufferIndex + stride * 4 > MAX_FLOATS) {
            flush();
        }

        if (hasTexture) {
            vertexData[bufferIndex++] = currentU;
            vertexData[bufferIndex++] = currentV;
        }

        if (hasColor) {
            vertexData[bufferIndex++] = currentR;
            vertexData[bufferIndex++] = currentG;
            vertexData[bufferIndex++] = currentB;
        }

        vertexData[bufferIndex++] = x;
        vertexData[bufferIndex++] = y;
        vertexData[bufferIndex++] = z;

        vertexCount++;
        return this;
    }

    // Simplified method for texture coordinates
    public Tesselator addVertexWithUV(float x, float y, float z, float u, float v) {
        // On the first vertex this enables texture coordinates; later calls only update the
        // current UV.
        setTexture(u, v);
        return addVertex(x, y, z);
    }

    // Array-based vertex methods
    public Tesselator addVertex(float[] pos) {
        // Arrays must be exactly this length; longer ones are rejected too.
        if (pos.length != VERTEX_SIZE) {
            throw new IllegalArgumentException("Position array must have 3 elements");
        }
        return addVertex(pos[0], pos[1], pos[2]);
    }

    public Tesselator addVertexWithUV(float[] pos, float[] uv) {
        if (pos.length != VERTEX_SIZE) {
            throw new IllegalArgumentException("Position array must have 3 elements");
        }
        if (uv.length != TEXTURE_SIZE) {
            throw new IllegalArgumentException("UV array must have 2 elements");
        }
        setTexture(uv[0], uv[1]);
        return addVertex(pos[0], pos[1], pos[2]);
    }

    public void flush() {
        // An empty batch makes no GL calls and leaves the format untouched.
        if (vertexCount == 0) return;

        buffer.clear();
        // Only the first bufferIndex floats are copied, so older data further into the array is
        // never drawn.
        buffer.put(vertexData, 0, bufferIndex);
        buffer.flip();

        // Stride 0 tells glInterleavedArrays the data is tightly packed in the named format, which
        // matches the write order in addVertex.
        if (hasTexture && hasColor) {
            GL11.glInterleavedArrays(GL_T2F_C3F_V3F, 0, buffer);
        } else if (hasTexture) {
            GL11.glInterleavedArrays(GL_T2F_V3F, 0, buffer);
        } else if (hasColor) {
            GL11.glInterleavedArrays(GL_C3F_V3F, 0, buffer);
        } else {
            GL11.glInterleavedArrays(GL_V3F, 0, buffer);
        }

        GL11.glEnableClientState(GL_VERTEX_ARRAY);
        if (hasTexture) GL11.glEnableClientState(GL_TEXTURE_COORD_ARRAY);
        if (hasColor) GL11.glEnableClientState(GL_COLOR_ARRAY);

        GL11.glDrawArrays(drawMode, 0, vertexCount);

        GL11.glDisableClientState(GL_VERTEX_ARRAY);
        if (hasTexture) GL11.glDisableClientState(GL_TEXTURE_COORD_ARRAY);
        if (hasColor) GL11.glDisableClientState(GL_COLOR_ARRAY);

        int prevStride = stride;
        boolean prevHasColor = hasColor;
        boolean prevHasTexture = hasTexture;
        
        vertexCount = 0;
        bufferIndex = 0;
        
        // A flush in the middle of a batch keeps the stride and attributes, so the rest of the
        // batch uses the same layout; the caller's final flush also leaves the format locked until
        // the next begin.
        if (formatLocked) {
            stride = prevStride;
            hasColor = prevHasColor;
            hasTexture = prevHasTexture;
        } else {
            reset();
        }
    }

    /**
     * Returns to a position-only format with white colour and zero UV.
     */
    private void reset() {
        vertexCount = 0;
        bufferIndex = 0;
        stride = VERTEX_SIZE;
        hasColor = false;
        hasTexture = false;
        formatLocked = false;
        currentR = currentG = currentB = 1.0f;
        currentU = currentV = 0.0f;
        buffer.clear();
    }
}
