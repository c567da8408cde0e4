/*
 * Plain block with the ground break sound, the ground material and one texture for every face.
 */
package net.zallevel.dangerzone.block;

public class BlockSand extends Block {

    public BlockSand(String tag, String tex) {
        super(tag, tex);
        this.breaksound = "DZ2:breakGround";
		this.material = "DZ2:material_ground";
    }
    
}
