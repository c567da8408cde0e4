/*
 * Lets light through and is not solid. Culling mode 1 hides the faces shared by two neighbours
 * with the same tag.
 */
package net.zallevel.dangerzone.block;

/**
 * Transparent block.
 */
public class BlockGlass extends Block {

    public BlockGlass(String tag, String tex) {
        super(tag, tex);
        this.breaksound = "DZ2:shatter";
		this.material = "DZ2:material_fragile";
    }

    @Override
    public boolean blocksLight() {
        return false;
    }
    
    public int getCullingMode() {
    	return 1;
    }
    
    public boolean isSolid() {
    	return false;
    }

}
