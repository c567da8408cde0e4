/*
 * Names a dimension by its tag and holds the chunk generators added to it through
 * Dimensions.registerChunkGenerator.
 */
package net.zallevel.dangerzone.world.dimension;

import java.util.ArrayList;
import java.util.List;

import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.world.generate.chunk.ChunkGenerator;

public class Dimension {

	public String dimensionTag;
	public List<ChunkGenerator> chunkGenerators = new ArrayList<>();
	
	public Dimension(String tag){
		this.dimensionTag = tag;
		// Counts every construction, registered or not, in Dimensions.dimensionLimit, which starts
		// at -1.
		Dimensions.dimensionLimit++;
		if(ToyBox.DEBUG_PRINTS)System.out.println("made dimension : "+tag);
	}

}
