package net.zallevel.dangerzone.world.biome;

import net.zallevel.dangerzone.block.Blocks;

public class Desert extends Biome {
	/** sand for both the top and the filler blocks */
	
	public int topBlock = Blocks.getBlockID("DZ2:Sand");
	/**
	 * These fields hide the Biome fields of the same name rather than replacing them.
	 */
	public int fillerBlock = Blocks.getBlockID("DZ2:Sand");
	

	public Desert(String biomeTag) {
		super(biomeTag);
		
	}
}
