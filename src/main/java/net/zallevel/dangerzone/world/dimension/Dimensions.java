/*
 * Keeps a static registry of dimensions, looked up by tag or by a sequential integer id, backed by
 * two hash maps and a fixed 4096-slot array. Ids are handed out in registration order.
 * Constructing the three base dimensions when the class initialises raises dimensionLimit, but
 * only registerDimension fills the maps and the array.
 */
package net.zallevel.dangerzone.world.dimension;

import java.util.HashMap;
import java.util.Map;

import net.zallevel.dangerzone.world.generate.chunk.ChunkGenerator;

public class Dimensions {
    
	private static final Map<String, Dimension> dimensionRegistry = new HashMap<>();
	private static final Map<String, Integer> tagToId = new HashMap<>();
	
	public static int nextId = 0;
	public static int dimensionLimit = -1;
	public static final int maxDimensions = 4096;
	public static Dimension[] dimensions = new Dimension[maxDimensions];
	
	// base dimensions
	public static Dimension overworldDimension = new Dimension("DZ2:Overworld");
	public static Dimension dangerDimension = new Dimension("DZ2:Danger");
	public static Dimension pillarsDimension = new Dimension("DZ2:Pillars");
	
	/**
	 * Ids follow call order, so registering A and then B gives A id 0 and B id 1. A repeated tag
	 * overwrites both map entries with the new id, while the old array slot still holds its
	 * dimension. Once nextId reaches 4096, the array store throws.
	 */
	public static void registerDimension(Dimension dimension)
	{
		dimensionRegistry.put(dimension.dimensionTag, dimension);
		tagToId.put(dimension.dimensionTag, nextId);
		dimensions[nextId] = dimension;
		nextId++;
	}
	
	/**
	 * Works like the one-argument form but files the dimension under the given tag, which may
	 * differ from its dimensionTag.
	 */
	public static void registerDimension(Dimension dimension, String tag)
	{
		dimensionRegistry.put(tag, dimension);
		tagToId.put(tag, nextId);
		dimensions[nextId] = dimension;
		nextId++;
	}

	public static void registerChunkGenerator(Dimension d, ChunkGenerator generator)
	{
		d.chunkGenerators.add(generator);
	}

	public static Dimension getDimension(String tag)
	{
		return dimensionRegistry.get(tag);
	}

	public static int getDimensionID(String tag)
	{
		return tagToId.getOrDefault(tag, -1);
	}

	/**
	 * Returns null for ids outside 0 to 4095 and for slots that have not been registered yet.
	 */
	public static Dimension getDimensionByID(int id)
    {
        if (id >= 0 && id < dimensions.length)
        {
            return dimensions[id];
        }
        
        return null;
    }
	
}
