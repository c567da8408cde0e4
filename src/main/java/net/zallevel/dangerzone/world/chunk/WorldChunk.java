/*
 * Stores 4096 block ids as bytes, indexed (y*SIZE + z)*SIZE + x. It also keeps a 256-entry light
 * depth per column, indexed x + z*SIZE.
 */
package net.zallevel.dangerzone.world.chunk;

import net.zallevel.dangerzone.world.dimension.Dimension;

/** base chunk class in world, a 16x16x16 block store */
public class WorldChunk {
	public Dimension dimension;
	
	public final int chunkX;
	public final int chunkY;
	public final int chunkZ;

	public final byte[] blocks;

	private final int[] lightDepths;

	public WorldChunk(Dimension d, int chunkX, int chunkY, int chunkZ) {
		this.dimension = d;
		this.chunkX = chunkX;
		this.chunkY = chunkY;
		this.chunkZ = chunkZ;

		this.blocks = new byte[4096];
		this.lightDepths = new int[256];
	}

	public int getBlock(int x, int y, int z) {
		// The & 0xFF reads the byte as 0..255. setBlock keeps only the low 8 bits, so type 256
		// reads back as 0.
		return blocks[(y * Chunk.SIZE + z) * Chunk.SIZE + x] & 0xFF; 
	}

	public void setBlock(int x, int y, int z, int type) {
		blocks[(y * Chunk.SIZE + z) * Chunk.SIZE + x] = (byte) type;
	}

	public int getLightDepth(int x, int z) {
		return lightDepths[x + z * Chunk.SIZE];
	}

	public void setLightDepth(int x, int z, int depth) {
		lightDepths[x + z * Chunk.SIZE] = depth;
	}
}
