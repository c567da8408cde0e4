/*
 * Immutable settings for one kind of regular tree, as read by Trees: log and leaf block IDs, a
 * noise offset, the per-column random chance, and an inclusive trunk height range. The name-based
 * constructor looks the block IDs up through Blocks.getBlockID once, at construction.
 */
package net.zallevel.dangerzone.world.generate.world;

import net.zallevel.dangerzone.block.Blocks;

public class TreeConfig {
    public final int logBlockID;
    public final int leavesBlockID;
    public final double noiseOffset;
    public final double probabilityThreshold;
    public final int minTrunkHeight;
    /**
     * Must be at least minTrunkHeight, since Trees passes max - min + 1 to Random.nextInt, which
     * throws on a bound below 1.
     */
    public final int maxTrunkHeight;

    public TreeConfig(int logBlockID, int leavesBlockID, double noiseOffset,
                      double probabilityThreshold, int minTrunkHeight, int maxTrunkHeight) {
        this.logBlockID = logBlockID;
        this.leavesBlockID = leavesBlockID;
        this.noiseOffset = noiseOffset;
        this.probabilityThreshold = probabilityThreshold;
        this.minTrunkHeight = minTrunkHeight;
        this.maxTrunkHeight = maxTrunkHeight;
    }

    public TreeConfig(String logBlockName, String leavesBlockName, double noiseOffset,
                      double probabilityThreshold, int minTrunkHeight, int maxTrunkHeight) {
        this(Blocks.getBlockID(logBlockName), Blocks.getBlockID(leavesBlockName),
                noiseOffset, probabilityThreshold, minTrunkHeight, maxTrunkHeight);
    }
}
