package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.client.DZ2Base;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

/**
 * A simple mob: it wanders about, turning now and then, jumps when it walks into a block, and
 * falls.
 */
public class Pawn extends LivingEntity {
	private float animTime;

	public Pawn(World level, float x, float y, float z) {
		super(level);
		this.texture = "/skins/pawn.png";
		this.setSize(0.6F, 1.8F);
		this.setPos(x, y, z);
		this.setHealth(20);
		this.yRot = (float) (Math.random() * 360.0);
	}

	@Override
	public void fall() {
		if (Math.random() < 0.05) {
			yRot += (float) (Math.random() - 0.5) * 90.0F;
		}
		moveRelative(0.0F, -1.0F, onGround ? 0.05F : 0.01F);
		if (onGround && (collidedX || collidedZ)) {
			yd = 0.5F;
		}
		yd -= 0.08F;
		move(xd, yd, zd);
		xd *= 0.91F;
		yd *= 0.98F;
		zd *= 0.91F;
		if (onGround) {
			xd *= 0.7F;
			zd *= 0.7F;
		}
		animTime += (float) Math.sqrt(xd * xd + zd * zd) * 5.0F;
	}

	@Override
	public void render(float a) {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		Textures.bindNearest(this.texture);
		GL11.glPushMatrix();
		GL11.glTranslatef(xo + (x - xo) * a, yo + (y - yo) * a, zo + (z - zo) * a);
		// Model units are pixels with y pointing down; the model's feet stand at y = -3.
		GL11.glScalef(1, -1, 1);
		GL11.glScalef(0.058333334F, 0.058333334F, 0.058333334F);
		GL11.glRotatef(yRot, 0, -1, 0);
		GL11.glTranslatef(0, 3, 0);
		DZ2Base.bipedModel.render(animTime);
		GL11.glPopMatrix();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}
}
