package net.zallevel.dangerzone.world.biome;

import net.zallevel.dangerzone.block.Blocks;

public class Desert extends Biome {

	public Desert(String biomeTag) {
		super(biomeTag);
		// sand for both the top and the filler blocks
		topBlock = Blocks.getBlockID("DZ2:Sand");
		fillerBlock = Blocks.getBlockID("DZ2:Sand");
	}
}
