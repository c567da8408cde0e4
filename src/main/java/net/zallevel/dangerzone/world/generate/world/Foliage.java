/*
 * Plants flowers on grass. For each cell the column below it is searched for a surface, and if
 * that surface is grass with air above, the static configs list is tried in order, each with its
 * own noise sample and a 30% roll. The list is shared by every instance and starts empty, so
 * nothing is placed until configs are added.
 */
package net.zallevel.dangerzone.world.generate.world;

import java.util.ArrayList;
import java.util.Arrays;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.noise.PerlinNoiseGenerator;

public class Foliage extends WorldGenerator {

    /**
     * Static and shared across instances; list order decides which flower wins when several
     * qualify for the same cell.
     */
    public static ArrayList<FlowerConfig> configs = new ArrayList<>(Arrays.asList());
    private PerlinNoiseGenerator flowerNoise = null;

    public Foliage(long seed) {
        super(seed);
        flowerNoise = new PerlinNoiseGenerator(rand);

    }

    @Override
    public void populate(WorldChunk chunk, int x, int y, int z){
        // Loop through each block in the chunk
        for (int lx = 0; lx < Chunk.SIZE; lx++) {
            for (int lz = 0; lz < Chunk.SIZE; lz++) {
                // Passing ly as the height limit searches down from ly - 1, so surfaceY + 1 never
                // goes past ly and stays inside the chunk.
                for (int ly = 0; ly < Chunk.SIZE; ly++) {
                    // Find the surface y-coordinate at this (x,z)
                    int surfaceY = getLocalSurfaceY(chunk, lx, lz, ly);

                    // Skip if no valid surface is found
                    if (surfaceY < 0 || surfaceY >= y - 1) continue;

                    // Check if the surface block is grass
                    int surfaceBlock = chunk.getBlock(lx, surfaceY, lz);
                    if (surfaceBlock != Blocks.getBlockID("DZ2:Grass")) continue;

                    // Ensure the block above the grass is air
                    int aboveBlock = chunk.getBlock(lx, surfaceY + 1, lz);
                    // Once a flower is placed the cell above is no longer air, so later ly passes
                    // over the same column skip it.
                    if (aboveBlock != 0) continue;

                    for (int i = 0; i < configs.size(); i++) {
                        FlowerConfig flower = configs.get(i);
                        int wx = x + lx;
                        int wz = z + lz;

                        // Adding i * 1000 shifts each config to a distant part of the noise field,
                        // giving each flower its own patches.
                        double noiseValue = flowerNoise.noise3D(
                                wx * 0.1 + (i * 1000),
                                wz * 0.1 + (i * 1000),
                                0.0
                        );

                        // Example: a sample of 0.4 with noiseOffset 0.2 gives 0.3, which passes a
                        // threshold of 0.25.
                        double flowerProbability = (noiseValue + flower.noiseOffset) / 2.0;

                        if (flowerProbability > flower.probabilityThreshold) {
                            if (rand.nextDouble() < 0.3) {
                                chunk.setBlock(lx, surfaceY + 1, lz, flower.blockID);
                                // The first config that succeeds ends the loop, so later configs
                                // get no chance at this cell.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
