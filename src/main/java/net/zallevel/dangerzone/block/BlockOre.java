/*
 * Stone-sounding block with one texture. Its getBlockDrop returns its own ID by tag, as Block's
 * default does.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.world.World;

public class BlockOre extends Block {

    public BlockOre(String tag, String tex) {
        super(tag, tex);
        this.breaksound = "DZ2:breakBlock";
		this.material = "DZ2:material_stone";
    }
    
    @Override
    public int getBlockDrop(World w, int x, int y, int z) {
		return Blocks.getBlockID(blockTag);
	}

}
