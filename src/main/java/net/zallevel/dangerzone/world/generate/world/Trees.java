/*
 * Places trees in a chunk from two static config lists, running every great-tree config over the
 * chunk first and then every regular-tree config. For each candidate column, a shifted Perlin
 * sample and a random roll decide whether to try. The column's top block must be grass; it is
 * turned into dirt and a trunk plus leaf canopy is built above it. All writes are clipped to the
 * chunk, leaves go only into empty cells, and every draw comes from the one seeded Random, so
 * results depend on config order.
 */
package net.zallevel.dangerzone.world.generate.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.noise.PerlinNoiseGenerator;

public class Trees extends WorldGenerator {
    private PerlinNoiseGenerator treeNoise = null;

    /**
     * Both lists are static, shared by all instances, and start empty; a Trees instance places
     * nothing until configs are added.
     */
    public static ArrayList<TreeConfig> configs = new ArrayList<>(Arrays.asList());
    public static ArrayList<GreatTreeConfig> greatConfigs = new ArrayList<>(Arrays.asList());

    public Trees(long seed) {
        super(seed);
        treeNoise = new PerlinNoiseGenerator(rand);
    }

    @Override
    public void populate(WorldChunk chunk, int x, int y, int z) {
        // y is passed as worldHeight, the exclusive upper limit for the surface search and the
        // height checks.
        generateTrees(chunk, rand, x, z, y);
    }

    private void generateTrees(WorldChunk chunk, Random rand, int worldX, int worldZ, int worldHeight) {

        // Great trees go first; leaves of the regular trees that follow only fill cells still
        // empty, though regular trunks are written unconditionally.
        for (GreatTreeConfig config : greatConfigs) {
            generateGreatTreesInChunk(chunk, rand, worldX, worldZ, worldHeight, config);
        }

        for (TreeConfig config : configs) {
            generateRegularTreesInChunk(chunk, rand, worldX, worldZ, worldHeight, config);
        }
    }

    private void generateRegularTreesInChunk(WorldChunk chunk, Random rand, int worldX, int worldZ, int worldHeight, TreeConfig config) {
        // Only columns 2..13 are candidates, keeping the trunk at least two blocks from the low
        // edges so the 3x3 canopy fits on that side.
        for (int lx = 2; lx < 14; lx++) {
            for (int lz = 2; lz < 14; lz++) {
                int wx = worldX + lx;
                int wz = worldZ + lz;
                // noiseOffset shifts both coordinates, so configs sharing treeNoise read different
                // parts of it.
                double treeNoiseSample = treeNoise.noise3D(
                        wx * 0.05 + config.noiseOffset,
                        wz * 0.05 + config.noiseOffset,
                        0.0
                );

                double normalizedNoise = (treeNoiseSample + 1) / 2.0;

                // The roll is taken before the noise test, so every candidate column consumes one
                // draw; normalizedNoise > 0.4 means a raw sample above -0.2.
                if (rand.nextDouble() < config.probabilityThreshold && normalizedNoise > 0.4) {
                    int surfaceY = getLocalSurfaceY(chunk, lx, lz, worldHeight);

                    // Requires ten cells of headroom below worldHeight; a surface at 0 and the -1
                    // empty-column result are both rejected.
                    if (surfaceY > 0 && surfaceY < worldHeight - 10) {
                        int surfaceBlock = chunk.getBlock(lx, surfaceY, lz);
                        if (surfaceBlock == Blocks.getBlockID("DZ2:Grass")) {
                            if (surfaceY <= 48) {
                                // Regular trees are only built where the grass surface is at y 48
                                // or lower, and that grass becomes dirt under the trunk.
                                chunk.setBlock(lx, surfaceY, lz, Blocks.getBlockID("DZ2:Dirt"));
                                generateRegularTree(chunk, rand, lx, surfaceY + 1, lz, worldHeight, config);
                            }
                        }
                    }
                }
            }
        }
    }

    private void generateRegularTree(WorldChunk chunk, Random rand, int lx, int baseY, int lz, int worldHeight, TreeConfig config) {
        // Inclusive range: min 4 and max 6 give 4 + nextInt(3), so 4, 5 or 6.
        int trunkHeight = config.minTrunkHeight + rand.nextInt(config.maxTrunkHeight - config.minTrunkHeight + 1);

        // Abandons the tree when the canopy top, two above the last trunk block, would reach
        // worldHeight; nothing has been written yet at this point.
        if (baseY + trunkHeight + 2 >= worldHeight) return;

        // Trunk
        for (int y = 0; y < trunkHeight; y++) {
            int blockY = baseY + y;
            if (blockY >= worldHeight) break;
            // Trunk blocks overwrite whatever is already there.
            chunk.setBlock(lx, blockY, lz, config.logBlockID);
        }

        // Leaves canopy
        int leafStartY = baseY + trunkHeight - 1;
        // The canopy starts at the top trunk block, forming a 3x3x3 cube around the trunk tip; the
        // empty-cell check below keeps that trunk block as log.
        for (int leafX = lx - 1; leafX <= lx + 1; leafX++) {
            for (int leafY = leafStartY; leafY <= leafStartY + 2; leafY++) {
                for (int leafZ = lz - 1; leafZ <= lz + 1; leafZ++) {
                    // Remove corner blocks at top
                    if (Math.abs(leafX - lx) == 1 && Math.abs(leafZ - lz) == 1 && leafY == leafStartY + 2) {
                        // Drops the four corners of the top layer, leaving a plus shape of five
                        // leaves.
                        continue;
                    }

                    if (leafY >= 0 && leafY < worldHeight && leafX >= 0 && leafX < Chunk.SIZE && leafZ >= 0 && leafZ < Chunk.SIZE) {
                        if (chunk.getBlock(leafX, leafY, leafZ) == 0) {
                            chunk.setBlock(leafX, leafY, leafZ, config.leavesBlockID);
                        }
                    }
                }
            }
        }
    }

    private void generateGreatTreesInChunk(WorldChunk chunk, Random rand, int worldX, int worldZ,
                                           int worldHeight, GreatTreeConfig config) {
        // Columns 3..13 leave more room on the low edges for the wider trunk and canopy.
        for (int lx = 3; lx < 14; lx++) {
            for (int lz = 3; lz < 14; lz++) {
                int wx = worldX + lx;
                int wz = worldZ + lz;
                double treeNoiseSample = treeNoise.noise3D(
                        wx * 0.05 + config.noiseOffset,
                        wz * 0.05 + config.noiseOffset,
                        0.0
                );

                double normalizedNoise = (treeNoiseSample + 1) / 2.0;

                // A looser noise gate than for regular trees: normalizedNoise > 0.2 means a raw
                // sample above -0.6, and there is no fixed height cap here.
                if (rand.nextDouble() < config.probabilityThreshold && normalizedNoise > 0.2) {
                    int surfaceY = getLocalSurfaceY(chunk, lx, lz, worldHeight);

                    if (surfaceY > 0 && surfaceY < worldHeight) {
                        int surfaceBlock = chunk.getBlock(lx, surfaceY, lz);
                        if (surfaceBlock == Blocks.getBlockID("DZ2:Grass")) {
                            // The dirt covers -halfWidth..halfWidth around the column; for width 2
                            // that is lx-1..lx+1, which includes the lx..lx+1 trunk footprint.
                            int halfWidth = config.trunkWidth / 2;
                            for (int dx = -halfWidth; dx <= halfWidth; dx++) {
                                for (int dz = -halfWidth; dz <= halfWidth; dz++) {
                                    int dirtX = lx + dx;
                                    int dirtZ = lz + dz;
                                    if (dirtX >= 0 && dirtX < Chunk.SIZE && dirtZ >= 0 && dirtZ < Chunk.SIZE) {
                                        chunk.setBlock(dirtX, surfaceY, dirtZ, Blocks.getBlockID("DZ2:Dirt"));
                                    }
                                }
                            }
                            generateGreatTree(chunk, rand, lx, surfaceY + 1, lz, worldHeight, config);
                        }
                    }
                }
            }
        }
    }

    private void generateGreatTree(WorldChunk chunk, Random rand, int lx, int baseY, int lz,
                                   int worldHeight, GreatTreeConfig config) {
        int trunkHeight = config.minTrunkHeight +
                rand.nextInt(config.maxTrunkHeight - config.minTrunkHeight + 1);

        // Abandons the tree if the trunk plus four more layers would reach worldHeight; the caller
        // has already laid the dirt patch by then.
        if (baseY + trunkHeight + 4 >= worldHeight) return; // +4 for canopy height

        // Generate trunkWidth x trunkWidth trunk
        for (int y = 0; y < trunkHeight; y++) {
            int blockY = baseY + y;
            if (blockY >= worldHeight) break;

            // The trunk extends from (lx, lz) toward +x and +z rather than being centred on the
            // column.
            for (int dx = 0; dx < config.trunkWidth; dx++) {
                for (int dz = 0; dz < config.trunkWidth; dz++) {
                    int trunkX = lx + dx;
                    int trunkZ = lz + dz;

                    if (trunkX >= 0 && trunkX < Chunk.SIZE && trunkZ >= 0 && trunkZ < Chunk.SIZE) {
                        chunk.setBlock(trunkX, blockY, trunkZ, config.logBlockID);
                    }
                }
            }
        }

        // Generate large canopy (5 levels: 2 bottom layers, 2 mid layers, 1 top layer)
        int leafStartY = baseY + trunkHeight - 2; // Start leaves a bit lower than trunk top

        // Bottom two layers (wider)
        for (int ly = leafStartY; ly <= leafStartY + 1; ly++) {
            // leafStartY is the second-highest trunk block, so these two wide layers wrap the
            // trunk top; the empty-cell check leaves those trunk blocks as logs.
            if (ly < 0 || ly >= worldHeight) continue;

            // lx - r .. lx + r + trunkWidth - 1 is centred on the trunk footprint; radius 4 with
            // width 2 gives lx-4..lx+5, ten cells wide.
            for (int leafX = lx - config.maxCanopyRadius; leafX <= lx + config.maxCanopyRadius + config.trunkWidth - 1; leafX++) {
                for (int leafZ = lz - config.maxCanopyRadius; leafZ <= lz + config.maxCanopyRadius + config.trunkWidth - 1; leafZ++) {
                    if (leafX >= 0 && leafX < Chunk.SIZE && leafZ >= 0 && leafZ < Chunk.SIZE) {
                        if (chunk.getBlock(leafX, ly, leafZ) == 0) {
                            chunk.setBlock(leafX, ly, leafZ, config.leavesBlockID);
                        }
                    }
                }
            }
        }

        // Middle two layers (slightly narrower)
        for (int ly = leafStartY + 2; ly <= leafStartY + 3; ly++) {
            // These two layers sit just above the trunk top and use minCanopyRadius with the same
            // footprint-centred span.
            if (ly < 0 || ly >= worldHeight) continue;

            for (int leafX = lx - config.minCanopyRadius; leafX <= lx + config.minCanopyRadius + config.trunkWidth - 1; leafX++) {
                for (int leafZ = lz - config.minCanopyRadius; leafZ <= lz + config.minCanopyRadius + config.trunkWidth - 1; leafZ++) {
                    if (leafX >= 0 && leafX < Chunk.SIZE && leafZ >= 0 && leafZ < Chunk.SIZE) {
                        if (chunk.getBlock(leafX, ly, leafZ) == 0) {
                            chunk.setBlock(leafX, ly, leafZ, config.leavesBlockID);
                        }
                    }
                }
            }
        }

        // Top layer (narrow radius, cross-shaped around the trunk origin)
        int topY = leafStartY + 4;
        // The early height check already keeps topY, one above the middle layers, below
        // worldHeight.
        if (topY >= 0 && topY < worldHeight) {
            for (int leafX = lx - config.minCanopyRadius; leafX <= lx + config.minCanopyRadius + config.trunkWidth - 1; leafX++) {
                for (int leafZ = lz - config.minCanopyRadius; leafZ <= lz + config.minCanopyRadius + config.trunkWidth - 1; leafZ++) {
                    // Keeps cells within one block of lx or of lz, a cross through the trunk
                    // origin rather than the footprint centre, trimmed to the minCanopyRadius
                    // square.
                    if (Math.abs(leafX - lx) <= 1 || Math.abs(leafZ - lz) <= 1) {
                        if (leafX >= 0 && leafX < Chunk.SIZE && leafZ >= 0 && leafZ < Chunk.SIZE) {
                            if (chunk.getBlock(leafX, topY, leafZ) == 0) {
                                chunk.setBlock(leafX, topY, leafZ, config.leavesBlockID);
                            }
                        }
                    }
                }
            }
        }
    }
}
