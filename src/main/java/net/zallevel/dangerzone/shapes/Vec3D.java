/*
 * A mutable point or vector with three double coordinates.
 */
package net.zallevel.dangerzone.shapes;

public class Vec3D {
    public double x, y, z;

    public Vec3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
