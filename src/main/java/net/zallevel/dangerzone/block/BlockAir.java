/*
 * Air uses its own texture path and the air material, has no break sound, and returns null from
 * both AABB methods.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.world.World;

/**
 * Empty {@link Block}: not rendered, not solid and not hit.
 */
public class BlockAir extends Block {
	public BlockAir(String tag) {
		super(tag, "/blocks/air.png");
		this.material = "DZ2:material_air";
		// With a null breaksound, getBlockSounds returns null for air.
		this.breaksound = null;
	}

	public boolean blocksLight() {
		return false;
	}
	
	public int getCullingMode(){
		return 2;
	}
	
	public boolean isSolid(){
		return false;
	}
	
	/**
	 * The empty body emits no vertices, so air's culling mode and texture never reach the
	 * tesselator through this method.
	 */
	public void render(Tesselator t, World w, int layer, int x, int y, int z) {
	}

	public AABB getAABB(int x, int y, int z) {
		return null;
	}
	
	public AABB getTileAABB(int x, int y, int z) {
		return null;
	}
	
	public boolean noHit(){
		return true;
	}
}
