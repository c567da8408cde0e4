/*
 * Plain block with the ground break sound, the ground material and one texture for every face.
 */
package net.zallevel.dangerzone.block;

public class BlockDirt extends Block {

    public BlockDirt(String tag, String tex) {
        super(tag, tex);
        this.breaksound = "DZ2:breakGround";
		this.material = "DZ2:material_ground";
    }
    
}
