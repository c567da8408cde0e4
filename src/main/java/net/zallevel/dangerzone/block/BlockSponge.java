/*
 * Sponge block that, when placed, clears water from the cells around it and then writes its own id
 * into the centre cell.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.world.World;

public class BlockSponge extends BlockSand{
    public BlockSponge(String blocktag, String texture) {
        super(blocktag, texture);
    }

    /**
     * Removes water from a 7-wide cube centred on the sponge, -3 to +3 on each axis. For x=10 that
     * is 7 through 13.
     */
    public void onBlockPlaced(World world, int x, int y, int z) {
        int diameter = 6;
        // The loops count 0 to 6 from x, y and z, and subtracting diameter/2 = 3 shifts each index
        // into the centred range. If DZ2:Water is unregistered, its id is -1 and no cell matches.
        for (int i = x ; i <= x + diameter ; i++) {
            for (int j = y ; j <= y + diameter ; j++) {
                for (int k = z ; k <= z + diameter ; k++) {
                    if (world.getBlock(world.localPlayer.dimension, i-(diameter/2), j-(diameter/2), k-(diameter/2)) == Blocks.getBlockID("DZ2:Water")) {
                        world.setBlock(world.localPlayer.dimension, i-(diameter/2), j-(diameter/2), k-(diameter/2), 0);
                    }
                }
            }
        }
        // The sponge is set after the sweep, so it ends up in the centre even if the sweep cleared
        // that cell.
        world.setBlock(world.localPlayer.dimension,x, y, z, Blocks.getBlockID(blockTag));
    }
}
