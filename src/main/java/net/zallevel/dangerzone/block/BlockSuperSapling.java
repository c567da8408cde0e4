/*
 * Sapling that reuses BlockOakSapling unchanged; its protected constructor confines creation to
 * this package and to subclasses.
 */
package net.zallevel.dangerzone.block;

public class BlockSuperSapling extends BlockOakSapling{
    protected BlockSuperSapling(String blocktag, String texture) {
        super(blocktag, texture);
    }
}
