/*
 * Holds a tree of textured boxes and draws it with fixed-function OpenGL. Boxes added with addBox
 * are kept as Cube objects and mark the part as uncompiled. The next render call records them into
 * a display list, and later frames reuse that list. Each render pushes a matrix, moves to the
 * pivot point, applies the Z, Y and X rotations, calls the list and renders the children inside
 * the same matrix, so children inherit the parent's transform. Rotation fields are in radians, and
 * setRotationDegrees converts from degrees.
 */
package net.zallevel.dangerzone.entity.model;

import java.util.ArrayList;
import java.util.List;

import net.zallevel.dangerzone.shapes.Cube;

import org.lwjgl.opengl.GL11;

public class ModelRenderer {
    private List<Cube> cubes;
    private List<ModelRenderer> children;
    private int textureOffsetX;
    private int textureOffsetY;

    // Position in 3D space
    public float x, y, z;

    // Rotation angles in radians
    public float xRot, yRot, zRot;

    // Rotation point coordinates (pivot point)
    public float xRotPoint, yRotPoint, zRotPoint;

    // Mirror flag
    public boolean mirror = false;

    // Visibility flag
    public boolean visible = true;

    // Compilation status
    private boolean compiled = false;

    // Display list ID for OpenGL compilation
    private int displayList = 0;

    public ModelRenderer(int textureOffsetX, int textureOffsetY) {
        this.cubes = new ArrayList<>();
        this.children = new ArrayList<>();
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
    }

    public ModelRenderer setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {
        Cube cube = new Cube(textureOffsetX, textureOffsetY);
        // When mirror is set, the box's X range is reflected across the part's origin: x=2 with
        // width 4 covers 2..6 and becomes -6..-2.
        if (mirror) {
            cube.addBox(-(x + width), y, z, width, height, depth);
        } else {
            cube.addBox(x, y, z, width, height, depth);
        }
        cubes.add(cube);
        // Forces the display list to be re-recorded at the next render so the new box is included;
        // the list id itself is kept.
        compiled = false;
        return this;
    }

    /**
     * Adds a box with a custom texture offset
     */
    public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, int texOffsetX, int texOffsetY) {
        // Same as the other overload, except the cube uses the given texture offset; the part's
        // stored offset stays unchanged.
        Cube cube = new Cube(texOffsetX, texOffsetY);
        if (mirror) {
            cube.addBox(-(x + width), y, z, width, height, depth);
        } else {
            cube.addBox(x, y, z, width, height, depth);
        }
        cubes.add(cube);
        compiled = false;
        return this;
    }

    public void setRotationPoint(float x, float y, float z) {
        this.xRotPoint = x;
        this.yRotPoint = y;
        this.zRotPoint = z;
    }

    public void setPos(float x, float y, float z) {
        // A position is stored only as the rotation point, which render translates to before
        // rotating.
        setRotationPoint(x, y, z);
    }

    public void addChild(ModelRenderer child) {
        children.add(child);
    }

    public void render(float scale) {
        if (!visible) return;

        // Compilation is lazy, so it needs a current GL context at the first render rather than at
        // construction.
        if (!compiled) {
            compile();
        }

        final float radToDeg = 180.0f / (float) Math.PI;

        GL11.glPushMatrix();

        // The pivot is scaled with the model, so a scale of 0.0625 turns a pivot of 16 into a
        // translation of 1.
        GL11.glTranslatef(xRotPoint * scale, yRotPoint * scale, zRotPoint * scale);

        // glRotatef takes degrees, so radians are converted (0.5 rad is about 28.6 degrees);
        // calling Z, then Y, then X means vertices are rotated about X first, then Y, then Z; zero
        // angles skip the call.
        if (zRot != 0.0f) GL11.glRotatef(zRot * radToDeg, 0.0f, 0.0f, 1.0f);
        if (yRot != 0.0f) GL11.glRotatef(yRot * radToDeg, 0.0f, 1.0f, 0.0f);
        if (xRot != 0.0f) GL11.glRotatef(xRot * radToDeg, 1.0f, 0.0f, 0.0f);

        // Id 0 is the field's unset value and what glGenLists returns when it cannot allocate, so
        // no list is called then, but children are still drawn.
        if (displayList != 0) {
            GL11.glCallList(displayList);
        }

        for (ModelRenderer child : children) {
            child.render(scale);
        }

        // Restores the caller's matrix so sibling parts are unaffected by this part's transform.
        GL11.glPopMatrix();
    }

    public void render() {
        render(1.0f);
    }

    private void compile() {
        // The list id is allocated once and re-recorded in place each time boxes change.
        if (displayList == 0) {
            displayList = GL11.glGenLists(1);
        }

        GL11.glNewList(displayList, GL11.GL_COMPILE);

        for (Cube cube : cubes) {
            cube.render();
        }

        // Compile the list
        GL11.glEndList();

        compiled = true;
    }

    public void resetRotations() {
        xRot = 0.0f;
        yRot = 0.0f;
        zRot = 0.0f;
    }

    public void setRotationDegrees(float xDeg, float yDeg, float zDeg) {
        xRot = xDeg * ((float) Math.PI / 180.0f);
        yRot = yDeg * ((float) Math.PI / 180.0f);
        zRot = zDeg * ((float) Math.PI / 180.0f);
    }

    public void setRotation(float x, float y, float z) {
        this.xRot = x;
        this.yRot = y;
        this.zRot = z;
    }
}
