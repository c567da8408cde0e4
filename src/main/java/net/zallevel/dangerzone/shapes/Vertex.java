/*
 * Holds a position, texture coordinates u and v, and a normal for one mesh vertex; the
 * constructors that take no normal set it to (0, 0, 0).
 */
package net.zallevel.dangerzone.shapes;

public class Vertex {
    public Vec3D pos;
    public double u, v;
    public double nx, ny, nz;

    public Vertex(double x, double y, double z, double u, double v) {
        this(new Vec3D(x, y, z), u, v);
    }

    public Vertex(Vec3D pos, double u, double v) {
        this(pos, u, v, 0, 0, 0);
    }

    public Vertex(Vec3D pos, double u, double v, double nx, double ny, double nz) {
        this.pos = pos;
        this.u = u;
        this.v = v;
        this.nx = nx;
        this.ny = ny;
        this.nz = nz;
    }

    public Vertex(Vertex vertex, double u, double v) {
        this(vertex.pos, u, v, vertex.nx, vertex.ny, vertex.nz);
    }

    /**
     * The new vertex shares this one's Vec3D reference and normal, and only u and v differ; this
     * vertex is left unchanged.
     */
    public Vertex remap(double u, double v) {
        return new Vertex(this, u, v);
    }
}
