/*
 * Chunk generator that sets only one column of each chunk, at local x 0 and z 0, to the block
 * tagged "April Fools:Block Of Israel". It looks the block ID up by tag, so that block must be
 * registered before generation runs.
 */
package aprilfools;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.biome.LegacyBiomeTypes;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.generate.chunk.ChunkGenerator;

public class AprilChunkGen1 extends ChunkGenerator {

	public AprilChunkGen1(long worldSeed, LegacyBiomeTypes forcedBiome) {
		super(worldSeed, forcedBiome);
	}

	public void generateChunk(World w, WorldChunk chunk, int chunkX, int chunkY, int chunkZ, long worldSeed, int chunkHeight) {
		// Both outer loops run once, with lx and lz each 0, so exactly Chunk.SIZE cells are
		// written per chunk.
		for (int lx = 0; lx < 1; lx++) {
			for (int lz = 0; lz < 1; lz++) {
				for (int ly = 0; ly < Chunk.SIZE; ly++) {
					chunk.setBlock(lx, ly, lz, Blocks.getBlockID("April Fools:Block Of Israel"));
				}
				chunk.setLightDepth(lx, lz, 0);
			}
		}

	}

}
