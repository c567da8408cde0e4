/*
 * Copies block ids and lit flags for a box of world coordinates into arrays once, so later reads
 * index arrays instead of querying the world. The box runs from one below the low corner up to the
 * high corner on each axis. Every getter shifts world coordinates by the low corner minus one, and
 * throws ArrayIndexOutOfBoundsException outside the box.
 */
package net.zallevel.dangerzone.world.chunk;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.dimension.Dimension;

// snapshot of blocks and light over a region, padded by one block on the low side
public class ChunkCache {
    private final int[][][] blockCache;

    private final boolean[][][] litCache;

    private final World world;

    private final int x0, y0, z0;

    public ChunkCache(Dimension d, World world, int x0, int y0, int z0, int x1, int y1, int z1) {
        this.world = world;

        this.x0 = x0;
        this.y0 = y0;
        this.z0 = z0;

        // The +2 covers both ends inclusive plus the padding; x0=0, x1=15 gives 17 slots for world
        // x from -1 to 15.
        int xSize = x1 - x0 + 2;
        int ySize = y1 - y0 + 2;
        int zSize = z1 - z0 + 2;

        this.blockCache = new int[xSize][ySize][zSize];
        this.litCache = new boolean[xSize][ySize][zSize];

        // Starting at -1 fills the padding layer at index 0.
        for(int x = -1;x <= x1 - x0;x++) {
            for(int y = -1;y <= y1 - y0;y++) {
                for(int z = -1;z <= z1 - z0;z++) {
                    int targetX = x0 + x;
                    int targetY = y0 + y;
                    int targetZ = z0 + z;

                    this.blockCache[x + 1][y + 1][z + 1] = world.getBlock(d, targetX, targetY, targetZ);
                    this.litCache[x + 1][y + 1][z + 1] = world.isLit(d, targetX, targetY, targetZ);
                }
            }
        }
    }

    public int getBlock(Dimension d, int x, int y, int z) {
        // World x0-1 maps to index 0; with x0=16, world x=20 gives index 5.
        x -= x0 - 1;
        y -= y0 - 1;
        z -= z0 - 1;

        return blockCache[x][y][z];
    }
    
    public Block getBlockObject(Dimension d, int x, int y, int z) {
    	int b = getBlock(d, x, y, z);
    	return Blocks.getBlockByID(b);
    }
    
    /**
     * A null Block from the id lookup counts as not solid.
     */
    public boolean isSolidBlock(Dimension d, int x, int y, int z) {
    	Block b = getBlockObject(d, x, y, z);
    	if (b != null && b.isSolid()) {
    		return true;
    	}
    	return false;
    }

    public boolean isLit(int x, int y, int z) {
        // Uses the same offset as getBlock.
        x -= x0 - 1;
        y -= y0 - 1;
        z -= z0 - 1;

        return litCache[x][y][z];
    }

    /**
     * As with solidity, a null Block is treated as letting light through.
     */
    public boolean blocksLight(Dimension d, int x, int y, int z) {
        Block b = getBlockObject(d, x, y, z);
        if (b != null && b.blocksLight()) {
        	return true;
        }
        return false;
    }

    public World getWorld() {
        return world;
    }
}
