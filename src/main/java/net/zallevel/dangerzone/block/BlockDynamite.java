package net.zallevel.dangerzone.block;

import java.util.Random;

import net.zallevel.dangerzone.world.Explosion;
import net.zallevel.dangerzone.world.World;

/**
 * Block that sets off an {@link Explosion} when it ticks.
 */
public class BlockDynamite extends Block {
	private float explosionDamage = 0f;

    /**
     * The constructor is protected, so only this package or subclasses can create one.
     */
    protected BlockDynamite(String tag, String tex, float explosionDamage) {
        super(tag, tex);
        this.explosionDamage = explosionDamage;
        this.breaksound = "DZ2:shatter";
		this.material = "DZ2:material_fragile";
    }
    
    public float getExplosionDamage() {
    	return explosionDamage;    	
    }
    
    @Override
    public boolean isExplosionResistant() {
        return true;
    }
    
    @Override
    public void tick(World level, int x, int y, int z, Random random) {
    	// A tick turns the block to air and sets off an explosion there with its damage. It is
    	// explosion-resistant, so its own blast would not clear it. The air ID is looked up by tag.
    	level.setBlock(level.localPlayer.dimension, x, y, z, Blocks.getBlockID("DZ2:Air"));
    	Explosion.raycastExplosion(level, explosionDamage, x, y, z, Blocks.getBlockID("DZ2:Air"));
    }

}
