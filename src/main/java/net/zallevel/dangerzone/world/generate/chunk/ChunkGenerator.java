/*
 * Abstract base for chunk generators: the constructor keeps neither the seed nor the biome, and
 * each subclass fills a WorldChunk for given chunk coordinates in generateChunk.
 */
package net.zallevel.dangerzone.world.generate.chunk;

import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.biome.LegacyBiomeTypes;
import net.zallevel.dangerzone.world.chunk.WorldChunk;

public abstract class ChunkGenerator {
	public ChunkGenerator(long seed, LegacyBiomeTypes biome){}

	public abstract void generateChunk(World world, WorldChunk worldChunk, int chunkX, int chunkY, int chunkZ, long seed, int chunkSize);


}
