/*
 * Plain holder of a block ID, a noise threshold, a probability and a minimum and maximum vein
 * size; it only stores the values its constructor is given.
 */
package net.zallevel.dangerzone.world.generate.world;

public class OreConfig {
    public int blockID;
    public double noiseThreshold;
    public double probability;
    public int minVeinSize;
    public int maxVeinSize;

    public OreConfig(int blockID, double noiseThreshold, double probability, int minVeinSize, int maxVeinSize) {
        this.blockID = blockID;
        this.noiseThreshold = noiseThreshold;
        this.probability = probability;
        this.minVeinSize = minVeinSize;
        this.maxVeinSize = maxVeinSize;
    }
}
