/*
 * Scatters flat cloud patches through a chunk. generateClouds walks every cell and uses a
 * low-frequency Perlin sample plus a random roll to decide whether to try a cloud there.
 * generateCloud then paints a two-layer square of cloud blocks around that column. Both methods
 * draw from the one Random inherited from WorldGenerator, so for a given seed the order of cells
 * and draws fixes the output.
 */
package net.zallevel.dangerzone.world.generate.world;

import java.util.Random;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.noise.PerlinNoiseGenerator;

public class Clouds extends WorldGenerator {
    private PerlinNoiseGenerator cloudNoise = null;

    public Clouds(long seed) {
        super(seed);
        cloudNoise = new PerlinNoiseGenerator(rand);
    }

    @Override
    public void populate(WorldChunk chunk, int x, int y, int z) {
        // Argument order matters: generateClouds takes x, z, y, so y is passed last as minY.
        generateClouds(chunk, rand, x, z, y);
    }

    private void generateClouds(WorldChunk chunk, Random rand, int minX, int minZ, int minY) {
        int CLOUD_MIN_Y = 128;
        int CLOUD_MAX_Y = 256;

        for (int lx = 0; lx < Chunk.SIZE; lx++) {
            for (int lz = 0; lz < Chunk.SIZE; lz++) {
                for (int ly = 0; ly < Chunk.SIZE; ly++) {
                    int worldX = minX + lx;
                    int worldY = minY + ly;
                    int worldZ = minZ + lz;

                    // x and z are scaled by 0.0025 so the field changes slowly across many chunks,
                    // while y at 0.1 varies faster between layers.
                    double noiseValue = cloudNoise.noise3D(
                            worldX * 0.0025,
                            worldZ * 0.0025,
                            worldY * 0.1
                    );

                    // Maps a -1..1 sample onto 0..1; with the 0.08 factor the per-cell chance tops
                    // out at 8%, e.g. a sample of 0.5 gives 0.75 and a 6% chance.
                    double cloudProbability = (noiseValue + 1) / 2.0;
                    if (rand.nextDouble() < cloudProbability * 0.08) {
                        // The height is drawn without regard to the cell's own y, from 128 to 255;
                        // values 253..255 are then rejected by the range check.
                        int baseY = CLOUD_MIN_Y + rand.nextInt(CLOUD_MAX_Y - CLOUD_MIN_Y);

                        if (baseY >= CLOUD_MIN_Y && baseY <= CLOUD_MAX_Y - 4) {
                            // baseY - minY turns the world height into a chunk-local one; if it
                            // falls outside the chunk, the bounds check in generateCloud writes
                            // nothing.
                            generateCloud(chunk, rand, lx, baseY - minY, lz, Chunk.SIZE);
                        }
                    }
                }
            }
        }
    }

    private void generateCloud(WorldChunk chunk, Random rand, int centerLX, int baseY, int centerLZ, int chunkHeight) {
        // Radius 3..5, so the patch is 7 to 11 blocks square and two blocks thick.
        int cloudSize = rand.nextInt(3) + 3;

        for (int dx = -cloudSize; dx <= cloudSize; dx++) {
            for (int dz = -cloudSize; dz <= cloudSize; dz++) {
                for (int dy = 0; dy <= 1; dy++) {
                    int lx = centerLX + dx;
                    int ly = baseY + dy;
                    int lz = centerLZ + dz;

                    // Cells outside the chunk or already holding a non-zero block are skipped, so
                    // clouds never overwrite terrain or spill into neighbouring chunks.
                    if (ly >= 0 && ly < chunkHeight &&
                            lx >= 0 && lx < Chunk.SIZE &&
                            lz >= 0 && lz < Chunk.SIZE &&
                            chunk.getBlock(lx, ly, lz) == 0) {

                        // Each remaining cell keeps an 80% chance, which leaves ragged gaps in the
                        // patch.
                        if (rand.nextDouble() > 0.2) {
                            chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Cloud"));
                        }
                    }
                }
            }
        }
    }

}
