/*
 * Block with the wood break sound and material, inherited by both kinds of planks and by the
 * workbench.
 */
package net.zallevel.dangerzone.block;

public class BlockWood extends Block{
    public BlockWood(String blocktag, String texture) {
        super(blocktag, texture);
        breaksound = "DZ2:breakWood";
        material = "DZ2:material_wood";
    }
}
