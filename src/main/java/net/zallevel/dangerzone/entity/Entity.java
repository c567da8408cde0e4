package net.zallevel.dangerzone.entity;

import java.util.ArrayList;

import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.dimension.Dimension;
import net.zallevel.dangerzone.world.dimension.Dimensions;

/**
 * Anything with a position in the world. x, y, z is the bottom centre of the box unless a
 * subclass lays its box out otherwise. Angles are degrees: yRot 0 looks to -z, a positive xRot
 * looks down.
 */
public class Entity {
	public World world;
	public Dimension dimension;

	public float x, y, z;
	/** Position at the previous tick, for interpolation. */
	public float xo, yo, zo;
	public float xd, yd, zd;
	public float xRot, yRot;

	public AABB bb;
	public float bbWidth = 0.6F;
	public float bbHeight = 1.8F;
	/** Eye height above y. */
	public float heightOffset = 0.0F;

	public boolean onGround;
	public boolean collidedX, collidedY, collidedZ;
	public boolean removed;
	public String texture;

	public Entity(World world) {
		this.world = world;
		this.dimension = world.localPlayer != null ? world.localPlayer.dimension : Dimensions.overworldDimension;
		setPos(0, 0, 0);
	}

	public void setSize(float width, float height) {
		setEntityBB(width, height);
	}

	public void setPos(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		setEntityBB(bbWidth, bbHeight);
	}

	/** Lays the box out around the position: width across, height up from y. */
	public void setEntityBB(float width, float height) {
		this.bbWidth = width;
		this.bbHeight = height;
		float w = width / 2.0F;
		this.bb = new AABB(x - w, y, z - w, x + w, y + height, z + w);
	}

	/**
	 * Moves by up to xa, ya, za, stopped by the blocks' collision boxes: y first, then x, then z.
	 */
	public void move(float xa, float ya, float za) {
		float xaOrg = xa, yaOrg = ya, zaOrg = za;
		ArrayList<AABB> cubes = world.getCubes(dimension, bb.expand(Math.abs(xa), Math.abs(ya), Math.abs(za)));

		for (AABB c : cubes) ya = c.clipYCollide(bb, ya);
		bb.move(0, ya, 0);
		for (AABB c : cubes) xa = c.clipXCollide(bb, xa);
		bb.move(xa, 0, 0);
		for (AABB c : cubes) za = c.clipZCollide(bb, za);
		bb.move(0, 0, za);

		collidedX = xaOrg != xa;
		collidedY = yaOrg != ya;
		collidedZ = zaOrg != za;
		onGround = yaOrg != ya && yaOrg < 0.0F;
		if (collidedX) xd = 0.0F;
		if (collidedY) yd = 0.0F;
		if (collidedZ) zd = 0.0F;

		x += xa;
		y += ya;
		z += za;
	}

	/** Adds a push of speed along the input xa (sideways), za (forwards is -1), turned by yRot. */
	public void moveRelative(float xa, float za, float speed) {
		float dist = xa * xa + za * za;
		if (dist < 0.01F) return;
		dist = speed / (float) Math.sqrt(dist);
		xa *= dist;
		za *= dist;
		float sin = (float) Math.sin(yRot * Math.PI / 180.0);
		float cos = (float) Math.cos(yRot * Math.PI / 180.0);
		xd += xa * cos - za * sin;
		zd += za * cos + xa * sin;
	}

	public void tick() {
		xo = x;
		yo = y;
		zo = z;
	}

	/** Falls under gravity with air drag; the ground slows it down. */
	protected void drift() {
		yd -= 0.04F;
		move(xd, yd, zd);
		xd *= 0.98F;
		yd *= 0.98F;
		zd *= 0.98F;
		if (onGround) {
			xd *= 0.7F;
			zd *= 0.7F;
		}
	}

	/** Falling under its own physics; the player moves in its own tick, so nothing by default. */
	public void fall() {
	}

	public void render(float a) {
	}

	public void remove() {
		removed = true;
	}

	/** If true, other entities pass through it. */
	public boolean noCol() {
		return false;
	}

	public boolean isLit() {
		return world.isLit(dimension, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public AABB getBoundingBox() {
		return bb;
	}
}
