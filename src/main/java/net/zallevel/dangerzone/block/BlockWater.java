package net.zallevel.dangerzone.block;

/**
 * A fluid (water, and lava with another texture). Like a cloud it has no collision box, lets light
 * through and draws no faces between two of its kind; it cannot be hit either.
 */
public class BlockWater extends BlockCloud {

	public BlockWater(String tag, String tex) {
		super(tag, tex);
		this.material = "DZ2:material_fluid";
	}

	public boolean noHit() {
		return true;
	}
}
