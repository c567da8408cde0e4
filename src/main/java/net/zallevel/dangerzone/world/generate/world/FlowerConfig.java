/*
 * Holds one flower kind for Foliage: the block to place, an offset added to its noise sample, and
 * the threshold that the resulting value must pass.
 */
package net.zallevel.dangerzone.world.generate.world;

public class FlowerConfig{
    public int blockID;
    public double noiseOffset;
    public double probabilityThreshold;

    public FlowerConfig(int blockID, double noiseOffset, double probabilityThreshold){
        this.blockID = blockID;
        this.noiseOffset = noiseOffset;
        this.probabilityThreshold = probabilityThreshold;
    }
}
