/*
 * Stone block with a stone break sound and material that drops cobblestone instead of itself.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.world.World;

public class BlockStone extends Block {
    public BlockStone(String blocktag, String texture) {
        super(blocktag, texture);
        breaksound = "DZ2:breakBlock";
        material = "DZ2:material_stone";
    }
    /**
     * The drop is looked up by tag on each call and is -1 if DZ2:Cobblestone is not registered.
     */
    public int getBlockDrop(World world, int x, int y, int z) {
        return Blocks.getBlockID("DZ2:Cobblestone");
    }
}
