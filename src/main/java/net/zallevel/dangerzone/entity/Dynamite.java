/*
 * A Throwable whose onHit calls Explosion.raycastExplosion at its current position with its damage
 * and replacement block id. It draws a model animated by its age, scaled from pixels to blocks.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.client.DZ2Base;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.Explosion;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

/**
 * A thrown stick of dynamite: it explodes where it lands, turning blocks into the replacement block.
 */
public class Dynamite extends Throwable {
	private float explosionDamage;
	private int replacementBlockId;
	/**
	 * Counted as a float so render can add the partial tick a for a smooth animation time.
	 */
	private float age;

	public Dynamite(World world, float x, float y, float z, float explosionDamage, float dx, float dy, float dz, int replacementBlockId) {
		super(world, x, y, z, dx, dy, dz);
		this.explosionDamage = explosionDamage;
		this.replacementBlockId = replacementBlockId;
		this.texture = "/items/dynamite.png";
	}

	@Override
	public void tick() {
		super.tick();
		age++;
	}

	@Override
	public void onHit() {
		Explosion.raycastExplosion(world, explosionDamage, x, y, z, replacementBlockId);
	}

	@Override
	public void render(float a) {
		// Texturing goes on here and off again at the end, the state DZ2.render expects after
		// entities.
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		Textures.bindNearest(this.texture);
		GL11.glPushMatrix();
		GL11.glTranslatef(xo + (x - xo) * a, yo + (y - yo) * a, zo + (z - zo) * a);
		// The model is in pixels, sixteen to a block.
		GL11.glScalef(1 / 16F, 1 / 16F, 1 / 16F);
		DZ2Base.dynamiteModel.render(age + a);
		GL11.glPopMatrix();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
}
