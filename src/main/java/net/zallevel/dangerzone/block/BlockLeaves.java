/*
 * Leaves let light through and are not solid. Their culling mode is read from ToyBox.FAST_LEAVES
 * on each call, so changing the flag takes effect without re-registering.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.fun.ToyBox;

/**
 * Transparent block.
 */
public class BlockLeaves extends Block {

    public BlockLeaves(String tag, String tex) {
        super(tag, tex);
        this.breaksound = "DZ2:shatter";
		this.material = "DZ2:material_plant";
    }

    @Override
    public boolean blocksLight() {
        return false;
    }
    
    @Override
    public int getCullingMode() {
    	// With the flag set, mode 1 hides the faces between leaves; otherwise mode 0 judges each
    	// face by the neighbour's solidity and light.
    	if (ToyBox.FAST_LEAVES) {
    		return 1;
    	}
    	return 0;
    }
    
    @Override
    public boolean isSolid() {
    	return false;
    }
}
