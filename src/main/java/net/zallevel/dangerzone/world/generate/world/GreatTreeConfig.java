/*
 * Immutable settings for one kind of great tree, as read by Trees: block IDs for trunk and leaves,
 * the noise offset and random threshold for placement, an inclusive trunk height range, the trunk
 * width and two canopy radii. The second constructor resolves block names through
 * Blocks.getBlockID once, when the config is built.
 */
package net.zallevel.dangerzone.world.generate.world;

import net.zallevel.dangerzone.block.Blocks;

public class GreatTreeConfig {
    public final int logBlockID;
    public final int leavesBlockID;
    public final double noiseOffset;
    public final double probabilityThreshold;
    /**
     * Must not exceed maxTrunkHeight, since Trees passes max - min + 1 to Random.nextInt, which
     * throws on a bound below 1.
     */
    public final int minTrunkHeight;
    public final int maxTrunkHeight;
    /**
     * The trunk grows from the chosen column toward +x and +z, so a width of 2 covers lx..lx+1.
     */
    public final int trunkWidth; // Width in blocks (2 for 2x2)
    public final int minCanopyRadius;
    /**
     * Trees uses maxCanopyRadius for the two lowest leaf layers and minCanopyRadius for the middle
     * and top layers.
     */
    public final int maxCanopyRadius; // Larger canopy for great trees

    public GreatTreeConfig(int logBlockID, int leavesBlockID, double noiseOffset,
                           double probabilityThreshold, int minTrunkHeight, int maxTrunkHeight,
                           int trunkWidth, int minCanopyRadius, int maxCanopyRadius) {
        this.logBlockID = logBlockID;
        this.leavesBlockID = leavesBlockID;
        this.noiseOffset = noiseOffset;
        this.probabilityThreshold = probabilityThreshold;
        this.minTrunkHeight = minTrunkHeight;
        this.maxTrunkHeight = maxTrunkHeight;
        this.trunkWidth = trunkWidth;
        this.minCanopyRadius = minCanopyRadius;
        this.maxCanopyRadius = maxCanopyRadius;
    }

    public GreatTreeConfig(String logBlockName, String leavesBlockName, double noiseOffset,
                           double probabilityThreshold, int minTrunkHeight, int maxTrunkHeight,
                           int trunkWidth, int minCanopyRadius, int maxCanopyRadius) {
        this(Blocks.getBlockID(logBlockName), Blocks.getBlockID(leavesBlockName),
                noiseOffset, probabilityThreshold, minTrunkHeight, maxTrunkHeight,
                trunkWidth, minCanopyRadius, maxCanopyRadius);
    }
}
