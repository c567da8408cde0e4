package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

/**
 * A dropped block: a small cube that pops up, falls and bounces, then after pickupDelay ticks goes
 * into the local player's inventory once its box, grown by 0.5 each way, touches the player's.
 */
public class BlockEntity extends Entity {
	private static final float HALF = 0.125F;
	/** Corners of each face, as bits: 1 for x1, 2 for y1, 4 for z1; outward winding. */
	private static final int[][] FACES = { { 4, 0, 1, 5 }, { 7, 3, 2, 6 }, { 2, 3, 1, 0 }, { 6, 4, 5, 7 }, { 6, 2, 0, 4 }, { 5, 1, 3, 7 } };
	private static final float[][] UV = { { 0, 1 }, { 0, 0 }, { 1, 0 }, { 1, 1 } };

	public int id;
	public int count;
	private int pickupDelay = 20;
	private int age = 0;

	public BlockEntity(World world, float x, float y, float z, Block block, int count) {
		super(world);
		this.id = Blocks.getBlockID(block.blockTag);
		this.count = count;
		setSize(HALF * 2, HALF * 2);
		setPos(x + 0.5F, y + 0.5F, z + 0.5F);
		xd = (float) (Math.random() * 0.2 - 0.1);
		yd = 0.2F;
		zd = (float) (Math.random() * 0.2 - 0.1);
	}

	@Override
	public void tick() {
		super.tick();
		age++;
		float landing = yd - 0.04F;
		drift();
		// Bounce back up with half the speed it landed with.
		if (onGround) yd = landing * -0.5F;

		if (pickupDelay > 0) {
			pickupDelay--;
		} else if (bb.expand(0.5F, 0.5F, 0.5F).intersects(DZ2.getInstance().thePlayer.bb)
				&& DZ2.getInstance().thePlayer.inventory.addItem(id, count, true)) {
			Sound.playDZ2Sound("pickup");
			remove();
		}
	}

	/** Adds the small cube's quads; the caller binds the block's texture, begins and flushes. */
	public void renderBatched(Tesselator t, float a) {
		float cx = xo + (x - xo) * a;
		float cy = yo + (y - yo) * a + HALF + (float) Math.sin((age + a) * 0.2F) * 0.05F;
		float cz = zo + (z - zo) * a;
		for (int[] face : FACES) {
			for (int i = 0; i < 4; i++) {
				int c = face[i];
				t.addVertexWithUV(cx + ((c & 1) != 0 ? HALF : -HALF), cy + ((c & 2) != 0 ? HALF : -HALF), cz + ((c & 4) != 0 ? HALF : -HALF), UV[i][0], UV[i][1]);
			}
		}
	}
}
