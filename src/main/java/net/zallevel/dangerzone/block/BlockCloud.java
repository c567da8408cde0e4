/*
 * Non-solid block that lets light through and has no collision box. Culling mode 1 hides faces
 * between two cloud blocks.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.phys.AABB;

public class BlockCloud extends Block {

	public BlockCloud(String tag, String tex) {
		super(tag, tex);
		this.breaksound = "DZ2:shatter";
		this.material = "DZ2:material_air";
	}

	/**
	 * getTileAABB is not overridden, so the tile box stays a full cube.
	 */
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
}
