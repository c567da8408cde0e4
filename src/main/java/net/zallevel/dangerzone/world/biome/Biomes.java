/*
 * Keeps registered biomes in three lookups: by tag, from tag to a numeric id, and in an id-indexed
 * array. Ids are handed out in registration order from nextId. Missing tags give null or -1, and
 * ids outside 0..4095 or never filled give null.
 */
package net.zallevel.dangerzone.world.biome;

import java.util.HashMap;
import java.util.Map;

/** registry of biomes, by tag and by id */
public class Biomes {
	private static final Map<String, Biome> biomeRegistry=new HashMap<String, Biome>();
	private static final Map<String, Integer> tagToId = new HashMap<>();
	public static int nextId = 0;
	public static int biomeLimit = -1;
	public static final int maxBiomes = 4096;
	
	public static Biome[] biomes = new Biome[maxBiomes];
	
	public static Biome forest = new Biome("DZ2:Forest");
	
	public static void registerBiome(Biome b) {
		biomeRegistry.put(b.biomeTag, b);
		tagToId.put(b.biomeTag, nextId);
		biomes[nextId] = b;
		nextId++;
	}
	
	/**
	 * Registering a tag again gives it a new id; the old array slot keeps its biome.
	 */
	public static void registerBiome(Biome b, String biomeTag) {
		biomeRegistry.put(biomeTag, b);
		tagToId.put(biomeTag, nextId);  
		biomes[nextId] = b;
		nextId++;	
	}
	
	public static Biome getBiome(String biomeTag) {
		return biomeRegistry.get(biomeTag);
	}
	
	public static int getBiomeID(String biomeTag) {
		return tagToId.getOrDefault(biomeTag, -1);
	}
	
	public static Biome getBiomeByID(int biomeID) {
		if (biomeID < 0 || biomeID >= biomes.length)
			return null;
		return biomes[biomeID];
	}
}
