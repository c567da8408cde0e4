/*
 * Fills one WorldChunk with blocks. The FLAT, DZ20141116, PILLARS and SKYGRID biome types each get
 * a fixed pattern, and every other type gets noise-shaped terrain. The constructor derives four
 * Perlin fields and four populators from one seed. After laying terrain column by column,
 * generateChunk runs the cave, tree, cloud, tall grass and flower passes in that order, each
 * behind a ToyBox flag, so a later pass sees and can overwrite the blocks of an earlier one.
 */
package net.zallevel.dangerzone.world.generate.chunk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.fun.Settings;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.biome.LegacyBiomeTypes;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.generate.world.Clouds;
import net.zallevel.dangerzone.world.generate.world.Foliage;
import net.zallevel.dangerzone.world.generate.world.OreConfig;
import net.zallevel.dangerzone.world.generate.world.TallGrass;
import net.zallevel.dangerzone.world.generate.world.Trees;
import net.zallevel.dangerzone.world.generate.world.WorldGenerator;
import net.zallevel.dangerzone.world.noise.PerlinNoiseGenerator;

import org.neocities.dangerzonegame.dangerutils.RNG;

public class DZ2ChunkGenerator extends ChunkGenerator {

    // heightino
    public static final int SEA_LEVEL = 48;
    
    // Generators
    private PerlinNoiseGenerator terrainNoise = null;
    private PerlinNoiseGenerator detailNoise = null;
    private PerlinNoiseGenerator caveNoise = null;
    private PerlinNoiseGenerator gravelNoise = null;
    
    private final LegacyBiomeTypes biomeType;

    /* World generation modes! */ 
    private WorldGenerator foliageGen;
    private WorldGenerator tallGrassGen;
    private WorldGenerator cloudGen;
    private WorldGenerator treeGen;

    
    /**
     * Shared by every instance; the block ids are looked up once, when the class loads, so they
     * reflect whatever Blocks holds at that moment.
     */
    public static ArrayList<OreConfig> oreConfigs = new ArrayList<OreConfig>(Arrays.asList(
        new OreConfig(Blocks.getBlockID("DZ2:Ruby Ore"), 0.5, 0.015, 2, 4),
        new OreConfig(Blocks.getBlockID("DZ2:Mese Ore"), 0.6, 0.02, 2, 4),
        new OreConfig(Blocks.getBlockID("DZ2:iron_ore"), 0.7, 0.025, 3, 6),
        new OreConfig(Blocks.getBlockID("DZ2:copper_ore"), 0.65, 0.035, 4, 8)
    ));
    
    public DZ2ChunkGenerator(long seed, LegacyBiomeTypes biome) {
        super(seed, biome);
        
        // terrainNoise uses this Random directly, and each later field gets one nextLong from it,
        // so a given seed always yields the same four fields; reordering these lines changes every
        // generated world.
        Random random = new Random(seed);
        
        terrainNoise = new PerlinNoiseGenerator(random);
        detailNoise = new PerlinNoiseGenerator(new Random(random.nextLong()));
        caveNoise = new PerlinNoiseGenerator(new Random(random.nextLong()));
        gravelNoise = new PerlinNoiseGenerator(new Random(random.nextLong()));
        
        biomeType = biome;

        // "tree", "tall grass" and "cloud" generation!
        foliageGen = new Foliage(seed);
        tallGrassGen = new TallGrass(seed);
        cloudGen = new Clouds(seed);
        treeGen = new Trees(seed);
        
    }

    @Override
    public void generateChunk(World w, WorldChunk chunk, int chunkX, int chunkY, int chunkZ, long worldSeed, int chunkSize) {
    	
        // Mixes chunk X and Z into the world seed with two large multipliers; for example, chunkX
        // 1 and chunkZ 0 give worldSeed + 341873128712. chunkY is not part of it, so every chunk
        // in one vertical column gets the same seed.
        Random chunkRandom = new Random(worldSeed + chunkX * 341873128712L + chunkZ * 132897987541L);
        
        int minX = chunkX * Chunk.SIZE;
        int minY = chunkY * Chunk.SIZE;
        int minZ = chunkZ * Chunk.SIZE;
        
        if (biomeType == LegacyBiomeTypes.FLAT) {
            for (int lx = 0; lx < Chunk.SIZE; lx++) {
                for (int lz = 0; lz < Chunk.SIZE; lz++) {
                    for (int ly = 0; ly < Chunk.SIZE; ly++) {
                        // ly is local, so this lays a floor of ruby, iron or copper blocks at the
                        // bottom layer of every chunk, not only at world Y 0.
                        if (ly <= 0) {
                        	// Each test draws a fresh number, so iron is tried only after the ruby
                        	// test fails, and copper gets whatever both tests miss.
                        	if(RNG.randomInt(1, 3) == 1) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Block Of Ruby"));
                        	else if(RNG.randomInt(1, 3) == 2) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Block Of Iron"));
                        	else chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Block Of Copper"));
                        }
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            
            return;
        }else if (biomeType == LegacyBiomeTypes.DZ20141116) {
            for (int lx = 0; lx < Chunk.SIZE; lx++) {
                for (int lz = 0; lz < Chunk.SIZE; lz++) {
                    for (int ly = 0; ly < Chunk.SIZE; ly++) {
                        int worldY = minY + ly;
                        // Everything below world Y 0 is set to id 0, leaving a single Blue Coral
                        // floor at Y 0.
                        if(worldY <= -1){
	                        	chunk.setBlock(lx, ly, lz, 0);
                        } else if(worldY == 0){
                        		chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Blue Coral"));
                        }
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            
            // Adds 12 by 12 coral slabs in the low corner of each chunk, Blue Coral at world Y 64
            // and pink coral at 128.
            for (int lx = 0; lx < 12; lx++) {
                for (int lz = 0; lz < 12; lz++) {
                    for (int ly = 0; ly < Chunk.SIZE; ly++) {
                        int worldY = minY + ly;
                        if(worldY == 64) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Blue Coral"));
                        if(worldY == 128) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:pink_coral"));
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            
            // Only local x 0, z 0 runs, raising a Red Coral column from world Y -1 upward through
            // every chunk above.
            for (int lx = 0; lx < 1; lx++) {
                for (int lz = 0; lz < 1; lz++) {
                    for (int ly = 0; ly < Chunk.SIZE; ly++) {
                        int worldY = minY + ly;
                        if(worldY >= -1) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Red Coral"));
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            
            return;
        } else if (biomeType == LegacyBiomeTypes.PILLARS) {
            for (int lx = 0; lx < Chunk.SIZE; lx++) {
                for (int lz = 0; lz < Chunk.SIZE; lz++) {
                    for (int ly = 0; ly < Chunk.SIZE; ly++) {
                        int worldY = minY + ly;
                        // Ground layers by world Y: id 0 below 0, Bedrock at 0, Dirt from 1 to 4
                        // and Grass at 5.
                        if(worldY <= -1){
	                        	chunk.setBlock(lx, ly, lz, 0);
                        } else if(worldY == 0){
                        	chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Bedrock"));
                        } else if(worldY <= 4){
                        		chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Dirt"));
                        } else if(worldY == 5){
                    		chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Grass"));
                        }
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            
            // Overwrites a 12 by 12 corner of every chunk with Glass from world Y -1 up, replacing
            // the ground there and forming one unbroken pillar per chunk column.
            for (int lx = 0; lx < 12; lx++) {
                for (int lz = 0; lz < 12; lz++) {
                    for (int ly = 0; ly < Chunk.SIZE; ly++) {
                        int worldY = minY + ly;
                        if(worldY >= -1) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Glass"));
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            
            return;
        }else if (biomeType == LegacyBiomeTypes.SKYGRID) {
            // Sets only local 0,0,0, to a random id drawn between 1 and Blocks.blockLimit, so each
            // chunk gets one block in a spaced grid.
            for (int lx = 0; lx < 1; lx++) {
                for (int lz = 0; lz < 1; lz++) {
                    for (int ly = 0; ly < 1; ly++) {
                    	chunk.setBlock(lx, ly, lz, RNG.randomInt(1, Blocks.blockLimit));
                    }
                    chunk.setLightDepth(lx, lz, 0);
                }
            }
            return;
        }

        for (int lx = 0; lx < Chunk.SIZE; lx++) {
            for (int lz = 0; lz < Chunk.SIZE; lz++) {
                for (int ly = 0; ly < Chunk.SIZE; ly++) {
                    int wx = minX + lx;
                    int wy = minY + ly;
                    int wz = minZ + lz;

                    // All three samples depend only on wx and wz, so every ly in a column works
                    // out the same height.
                    double base = terrainNoise.noise3D(wx * 0.005, wz * 0.005, 0.0);
                   
                    double gravel = gravelNoise.noise3D(wx * 0.03, wz * 0.03, 0.0);
                    double detail = detailNoise.noise3D(wx * 0.015, wz * 0.015, 0.0);
                    
                    // Adds 40% of the detail field to the broad field and shifts the result so
                    // that 0 maps to 0.5; for example, base 0.5 and detail 0.5 give (0.5 + 0.2) *
                    // 0.5 + 0.5 = 0.85.
                    double normalized = (base + detail * 0.4) * 0.5 + 0.5;
                    
                    // A normalized value of 0.5 lands on SEA_LEVEL, and each 0.1 step moves the
                    // surface by 32 blocks: 0.85 gives 48 + 0.35 * 320 = 160. The clamp below
                    // turns a value of -0.2, which gives -176, into 24.
                    int terrainHeight = (int)(SEA_LEVEL + (normalized - 0.5) * 320);
                    terrainHeight = Math.max(24, Math.min(1024, terrainHeight));
                    
                    // Stone reaches up to four blocks below the surface, and three filler layers
                    // sit above it: Sand at or below Y 47, otherwise Dirt.
                    if (wy <= terrainHeight - 4) {
                        chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Stone"));
                    } else if (wy < terrainHeight) {
                    	if(wy <= 47) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Sand"));
                    	else chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Dirt"));
                    } else if (wy == terrainHeight) {
                    	
                        // DESERT surfaces are always Sand. Other biomes get Grass above Y 47; at
                        // or below it, a chain of rare coral and Sponge draws runs, each tried
                        // only when the earlier ones miss, and the fallback is Gravel where gravel
                        // noise is at most 0.24, else Sand.
                        if (biomeType == LegacyBiomeTypes.DESERT) {
                            chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Sand"));
                        } else {
                        	if(wy <= 47) {
                        		if(RNG.randomInt(0, 50) == 25) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Blue Coral"));
                        		else if(RNG.randomInt(0, 75) == 25) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Red Coral"));
                        		else if(RNG.randomInt(0, 100) == 25) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:pink_coral"));
                        		else if(RNG.randomInt(0, 150) == 25) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Sponge"));
                            	else {
                            		
                            		if(gravel <= 0.24) chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Gravel"));
                            		else chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Sand"));
                            	}
                            	
                        	}
                            else chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Grass"));
                        }
                    } else if (wy <= SEA_LEVEL && chunk.getBlock(lx, ly, lz) == 0 && biomeType == LegacyBiomeTypes.DEFAULT) {
                        // Only DEFAULT fills cells above the surface and up to SEA_LEVEL with
                        // Water, and only where they still hold id 0.
                        chunk.setBlock(lx, ly, lz, Blocks.getBlockID("DZ2:Water"));
                    }
                }
            }
        }
    // These passes run after every column has been laid, so caves cut into finished terrain and
    // the populators place their blocks on top of it.
    if(ToyBox.GENERATE_CAVES)
    	generateCaves(chunk, chunkRandom, minX, minZ, minY);
    if(ToyBox.GENERATE_TREES)
    	treeGen.populate(chunk, minX, chunkSize, minZ);
    if(ToyBox.GENERATE_CLOUDS)
    	cloudGen.populate(chunk, minX, minY, minZ);
    if(ToyBox.GENERATE_TALLGRASS)
    	tallGrassGen.populate(chunk, minX, minY, minZ);
    if(ToyBox.GENERATE_FLOWERS)
    	foliageGen.populate(chunk, minX, minY, minZ);
    // With debug additions on, random block ids overwrite the 2 by 2 local corner of every chunk
    // over its full height, after all the populators have run.
    if(Settings.debug_additions){
        for (int lx = 0; lx < 2; lx++) {
            for (int lz = 0; lz < 2; lz++) {
                for (int ly = 0; ly < Chunk.SIZE; ly++) {
                	chunk.setBlock(lx, ly, lz, RNG.randomInt(1, Blocks.blockLimit));
                }
                chunk.setLightDepth(lx, lz, 0);
            }
        }
        return;
        }
    }
    
    /**
     * Works only below world Y 0, sampling noise at scale 0.1 horizontally and 0.08 vertically,
     * and clears cells whose value is under -0.58. Terrain height is clamped to at least 24, so
     * these cells are Stone from the terrain pass.
     */
    private void generateCaves(WorldChunk chunk, Random rand, int minX, int minZ, int minY) {
        for (int lx = 0; lx < Chunk.SIZE; lx++) {
            for (int lz = 0; lz < Chunk.SIZE; lz++) {
                for (int ly = 0; ly < Chunk.SIZE; ly++) {
                    int worldY = minY + ly;
                    if (worldY < 0) {
                        double n = caveNoise.noise3D((minX + lx) * 0.1, (minZ + lz) * 0.1, worldY * 0.08);
                        // carve air, but leave water in place
                        if (n < -0.58 && chunk.getBlock(lx,ly,lz) != Blocks.getBlockID("DZ2:Water")) {
                            chunk.setBlock(lx,ly,lz,0);
                        }
                    }
                }
                chunk.setLightDepth(lx, lz, 0);
            }
        }
    }

    @Deprecated
    public int getLocalSurfaceY(WorldChunk chunk, int lx, int lz, int worldHeight) {
        // Scans down from worldHeight - 1 and returns the first local y whose id is neither 0 nor
        // DZ2:Air, or -1 when the whole column is empty.
        for (int y = worldHeight-1; y >= 0; y--) {
            int id = chunk.getBlock(lx,y,lz);
            if (id != 0 && id != Blocks.getBlockID("DZ2:Air")) return y;
        }
        return -1;
    }
}
