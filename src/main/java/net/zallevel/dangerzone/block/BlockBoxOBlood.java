/*
 * Wood-sounding block with box_of_blood images on its top and sides and oak planks on its bottom.
 */
package net.zallevel.dangerzone.block;

public class BlockBoxOBlood extends Block {
    public BlockBoxOBlood(String tag) {
        super(tag);
        // The break particles in Block.destroy read this field, so they show planks.
        this.texturePath = "/blocks/oak_planks.png";
        this.breaksound = "DZ2:breakWood";
		this.material = "DZ2:material_wood";
    }
    @Override
	public String getTexturePath(int face) {
		return  face == 1 ?	"/blocks/box_of_blood_top.png" :
				face == 0 ?	"/blocks/oak_planks.png" :
				"/blocks/box_of_blood_side.png";
	}
}
