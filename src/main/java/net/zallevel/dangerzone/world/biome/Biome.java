package net.zallevel.dangerzone.world.biome;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.fun.ToyBox;

/** a biome type and the blocks it generates */
public class Biome {
	/** the tag that names this biome */
	public String biomeTag;
	
	/** block that will be generated for the top of this biome*/
	public int topBlock = Blocks.getBlockID("DZ2:Grass");
	/** block that will be generated for everything below top block */
	public int fillerBlock = Blocks.getBlockID("DZ2:Dirt");
	
	public Biome(String biomeTag) {
		this.biomeTag = biomeTag;
		// Counts every constructed biome, registered or not; the forest in Biomes raises it from
		// -1 to 0.
		Biomes.biomeLimit++;
		if(ToyBox.DEBUG_PRINTS) {
			System.out.println("made biome : " + biomeTag);
		}
	}
}
