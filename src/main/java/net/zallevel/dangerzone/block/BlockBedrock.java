/*
 * Overrides isExplosionResistant to return true. The sound and material it sets equal Block's
 * defaults.
 */
package net.zallevel.dangerzone.block;

/**
 * Explosion-resistant block.
 */
public class BlockBedrock extends Block {
	public BlockBedrock(String tag, String tex) {
		super(tag, tex);
		this.breaksound = "DZ2:breakBlock";
		this.material = "DZ2:material_stone";
	}
	@Override
	public boolean isExplosionResistant() {
		return true;
	}
}
