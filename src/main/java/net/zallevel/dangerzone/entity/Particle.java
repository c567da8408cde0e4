package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.world.World;

/**
 * A small piece of a texture that flies off, falls, shrinks away and is removed.
 */
public class Particle extends Entity {
	public String tex;
	private final float uo, vo;
	private final float size;
	private int age = 0;
	private final int lifetime;

	public Particle(World world, float x, float y, float z, float xa, float ya, float za, String tex) {
		super(world);
		this.tex = tex;
		setSize(0.2F, 0.2F);
		setPos(x, y, z);
		// Spread the push a little and give it a hop upwards.
		xd = xa * 0.4F + (float) (Math.random() * 2 - 1) * 0.04F;
		yd = ya * 0.4F + 0.1F + (float) (Math.random() * 2 - 1) * 0.04F;
		zd = za * 0.4F + (float) (Math.random() * 2 - 1) * 0.04F;
		uo = (float) Math.random() * 0.75F;
		vo = (float) Math.random() * 0.75F;
		size = (float) (Math.random() * 0.5 + 0.5);
		lifetime = (int) (4.0 / (Math.random() * 0.9 + 0.1));
	}

	@Override
	public void tick() {
		super.tick();
		if (age++ >= lifetime && !ToyBox.KEEP_PARTICLES_FOREVER) {
			remove();
		}
		drift();
	}

	/** Adds one camera-facing quad, a quarter of the texture across, shrinking with age. */
	public void render(Tesselator t, float a, float xa, float ya, float za, float xa2, float za2) {
		float r = 0.1F * size * Math.max(0.0F, 1.0F - (age + a) / (lifetime + 1.0F));
		if (ToyBox.KEEP_PARTICLES_FOREVER) r = 0.1F * size;
		float u0 = uo, u1 = uo + 0.25F, v0 = vo, v1 = vo + 0.25F;
		float x = xo + (this.x - xo) * a;
		float y = yo + (this.y - yo) * a;
		float z = zo + (this.z - zo) * a;
		t.addVertexWithUV(x - xa * r - xa2 * r, y - ya * r, z - za * r - za2 * r, u0, v1);
		t.addVertexWithUV(x - xa * r + xa2 * r, y + ya * r, z - za * r + za2 * r, u0, v0);
		t.addVertexWithUV(x + xa * r + xa2 * r, y + ya * r, z + za * r + za2 * r, u1, v0);
		t.addVertexWithUV(x + xa * r - xa2 * r, y - ya * r, z + za * r - za2 * r, u1, v1);
	}
}
