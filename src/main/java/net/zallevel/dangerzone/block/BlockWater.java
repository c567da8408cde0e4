package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.phys.AABB;

/**
 * A fluid (water, and lava with another texture): no collision, not hit, lets light through, and
 * no faces between two of its kind.
 */
public class BlockWater extends Block {

	public BlockWater(String tag, String tex) {
		super(tag, tex);
		this.material = "DZ2:material_fluid";
	}

	public AABB getAABB(int x, int y, int z) {
		return null;
	}

	public int getCullingMode() {
		return 1;
	}

	public boolean isSolid() {
		return false;
	}

	public boolean blocksLight() {
		return false;
	}

	public boolean noHit() {
		return true;
	}
}
