/*
 * Base for chunk populators: it owns one Random seeded from the given seed, which subclasses draw
 * from, and a surface search they share.
 */
package net.zallevel.dangerzone.world.generate.world;

import java.util.Random;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.chunk.WorldChunk;

public abstract class WorldGenerator {
    public Random rand = null;

    public WorldGenerator(long seed){
        this.rand = new Random(seed);
    }

    public abstract void populate(WorldChunk chunk, int x, int y, int z);

    /**
     * Scans down from worldHeight - 1 and returns the first y holding a non-zero block other than
     * "DZ2:Air", or -1 if the column is empty up to that limit.
     */
    public int getLocalSurfaceY(WorldChunk chunk, int lx, int lz, int worldHeight) {
        for (int y = worldHeight - 1; y >= 0; y--) {
            int id = chunk.getBlock(lx, y, lz);
            if (id != 0 && id != Blocks.getBlockID("DZ2:Air")) {
                return y;
            }
        }
        return -1;
    }
}
