/*
 * Places tall grass on grass blocks that have air above, wherever a Perlin sample over x and z and
 * a 30% roll both allow it. The sample ignores y, so each column gets the same value on every ly
 * pass, while each pass takes its own random draw.
 */
package net.zallevel.dangerzone.world.generate.world;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.noise.PerlinNoiseGenerator;

public class TallGrass extends WorldGenerator{
    private PerlinNoiseGenerator tallGrassNoise = null;

    public TallGrass(long seed) {
        super(seed);
        tallGrassNoise = new PerlinNoiseGenerator(rand);
    }

    @Override
    public void populate(WorldChunk chunk, int x, int y, int z) {
        for (int lx = 0; lx < Chunk.SIZE; lx++) {
            for (int lz = 0; lz < Chunk.SIZE; lz++) {
                for (int ly = 0; ly < Chunk.SIZE; ly++) {
                    int wx = x + lx;
                    int wz = z + lz;
                    // A scale of 0.2 makes the noise change over a few blocks, giving small
                    // patches.
                    double noiseValue = tallGrassNoise.noise3D(
                            wx * 0.2,
                            wz * 0.2,
                            0.0
                    );

                    double tallGrassProbability = (noiseValue + 1) / 2.0;

                    // 0.6 on the 0..1 scale means a raw sample above 0.2; e.g. 0.4 maps to 0.7 and
                    // qualifies.
                    if (tallGrassProbability > 0.6 && rand.nextDouble() < 0.3) {
                        int surfaceY = getLocalSurfaceY(chunk, lx, lz, ly);

                        // The search starts at ly - 1, and requiring surfaceY < ly - 1 keeps the
                        // cell above the surface inside the searched range.
                        if (surfaceY < 0 || surfaceY >= ly - 1) continue;

                        int surfaceBlock = chunk.getBlock(lx, surfaceY, lz);
                        if (surfaceBlock != Blocks.getBlockID("DZ2:Grass")) continue;

                        int aboveBlock = chunk.getBlock(lx, surfaceY + 1, lz);
                        if (aboveBlock == 0) {
                            chunk.setBlock(lx, surfaceY + 1, lz, Blocks.getBlockID("DZ2:tall_grass"));
                        }
                    }
                }
            }
        }
    }

}
