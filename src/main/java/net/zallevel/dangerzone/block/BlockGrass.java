/*
 * Grass shows grass_top on top, dirt below and grass_side on the sides. When broken it drops the
 * block registered as "DZ2:Dirt" rather than itself.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.world.World;

public class BlockGrass extends Block {

    public BlockGrass(String tag) {
        super(tag);
        // texturePath is the dirt image, so the break particles show dirt.
        this.texturePath = "/blocks/dirt.png";
        this.breaksound = "DZ2:breakGround";
		this.material = "DZ2:material_ground";
    }
    
    @Override
	public int getBlockDrop(World w, int x, int y, int z) {
		return Blocks.getBlockID("DZ2:Dirt");
	}
	public String getTexturePath(int face) {
		if (face == 1) return "/blocks/grass_top.png";
		else if (face == 0) return "/blocks/dirt.png";
		else return "/blocks/grass_side.png";
	}
    
}
