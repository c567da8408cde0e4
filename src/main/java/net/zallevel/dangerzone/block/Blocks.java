/*
 * Central block registry that maps tags to Block objects and to integer ids, plus the static set
 * of built-in blocks. registerBlock hands out ids in call order from nextId and stores each block
 * in three places: two tag maps and an id-indexed array. Lookups go from tag to block, from tag to
 * id, or from id to block. Ids from getBlockID are what the sponge and stone code compare and
 * write into the world. The built-in blocks are created by static initializers in declaration
 * order, which matters where one block is built from another.
 */
package net.zallevel.dangerzone.block;

import java.util.HashMap;
import java.util.Map;

public class Blocks {

    /**
     * Maps a tag to its block; registering a tag again replaces the earlier entry.
     */
    private static final Map<String, Block> blockRegistry = new HashMap<>();
    /**
     * Maps a tag to its id; both registerBlock overloads update it together with blockRegistry.
     */
    private static final Map<String, Integer> tagToId = new HashMap<>();
    /**
     * Next id to hand out. It also equals the number of registrations so far, because each
     * overload increments it once.
     */
    public static int nextId = 0;
    public static int blockLimit = -1;

    public static final int maxBlocks = 4096;

    /**
     * Indexed by id, so valid ids run from 0 to 4095; slots with no registered block stay null.
     */
    public static Block[] blocks = new Block[maxBlocks];

    /**
     * Files the block under its own tag, so the first call gets id 0, the next gets 1, and so on.
     * Registering a tag twice gives it a new id while the old array slot still holds the earlier
     * block. The 4097th call updates both maps and then throws ArrayIndexOutOfBoundsException on
     * the array store, leaving nextId unchanged.
     */
    public static void registerBlock(Block block) {
        blockRegistry.put(block.blockTag, block);
        tagToId.put(block.blockTag, nextId);
        blocks[nextId] = block;
        nextId += 1;
    }

    /**
     * Works like the other overload but files the block under the given tag. One Block object can
     * therefore be reached by several tags, each with its own id.
     */
    public static void registerBlock(Block block, String tag) {
        blockRegistry.put(tag, block);
        tagToId.put(tag, nextId);
        blocks[nextId] = block;
        nextId += 1;
    }

    public static Block getBlock(String tag) {
        return blockRegistry.get(tag);
    }

    /**
     * Returns -1 for an unknown tag, never null.
     */
    public static int getBlockID(String tag) {
        return tagToId.getOrDefault(tag, -1);
    }
    /**
     * Returns null for ids outside 0 to 4095, including the -1 from an unknown tag, and for
     * unfilled slots. So getBlockByID(getBlockID(tag)) is null for any unknown tag.
     */
    public static Block getBlockByID(int id) {
        if (id >= 0 && id < blocks.length) {
            return blocks[id];
        }
        return null;
    }


    /**
     * A null constant that stands for "no block".
     */
    public static final Block empty = null;
    /**
     * Static initializers run top to bottom after the maps, array and counters declared above.
     * Those structures are therefore ready before any block below is constructed.
     */
    public static final Block air = new BlockAir("DZ2:Air");
    public static final Block stone = new BlockStone("DZ2:Stone", "/blocks/stone.png");
    public static final Block grass = new BlockGrass("DZ2:Grass");
    public static final Block dirt = new BlockDirt("DZ2:Dirt", "/blocks/dirt.png");
    public static final Block cobbleStone = new Block("DZ2:Cobblestone", "/blocks/cobblestone.png");
    public static final Block oakPlanks = new BlockWood("DZ2:Oak Planks", "/blocks/oak_planks.png");
    public static final Block oakSapling = new BlockOakSapling("DZ2:Oak Sapling", "/blocks/oak_sapling.png");
    public static final Block bedrock = new BlockBedrock("DZ2:Bedrock", "/blocks/bedrock.png");
    public static final Block water = new BlockWater("DZ2:Water", "/blocks/water.png");
    public static final Block lava = new BlockWater("DZ2:Lava", "/blocks/lava.png");
    public static final Block bloodBox = new BlockBoxOBlood("DZ2:Box Of Blood");
    public static final Block bricks = new Block("DZ2:Bricks", "/blocks/bricks.png");
    public static final Block iron = new Block("DZ2:Block Of Iron", "/blocks/iron_block.png");
    public static final Block copper = new Block("DZ2:Block Of Copper", "/blocks/copper_block.png");
    public static final Block glass = new BlockGlass("DZ2:Glass", "/blocks/glass.png");
    public static final Block sand = new BlockSand("DZ2:Sand", "/blocks/sand.png");
    public static final Block gravel = new BlockSand("DZ2:Gravel", "/blocks/gravel.png");
    public static final Block stoneBrick = new Block("DZ2:Stone Bricks", "/blocks/stone_bricks.png");
    public static final Block oakLog = new BlockLog("DZ2:Oak Log", "/blocks/oak_log_top.png", "/blocks/oak_log_side.png");
    public static final Block deadSapling = new BlockPlant("DZ2:dead_sapling", "/blocks/dead_sapling.png");
    public static final Block mese = new Block("DZ2:Block Of Mese", "/blocks/mese_block.png");
    public static final Block ruby = new Block("DZ2:Block Of Ruby", "/blocks/ruby_block.png");
    public static final Block blerik = new Block("DZ2:The Blerik Block", "/blocks/blerik.png");
    /**
     * Dynamite and nuke share BlockDynamite and differ only in tag, texture and this float
     * argument.
     */
    public static final Block dynamite = new BlockDynamite("DZ2:Block Of Dynamite","/blocks/dynamite.png",10f);
    public static final Block oakLeaves = new BlockLeaves("DZ2:oak_leaves","/blocks/oak_leaves.png");
    public static final Block tallGrass = new BlockPlant("DZ2:tall_grass","/blocks/tall_grass.png");
    public static final Block rose = new BlockPlant("DZ2:rose","/blocks/rose.png");
    public static final Block cloud = new BlockCloud("DZ2:Cloud","/blocks/cloud_block.png");
    public static final Block copperOre = new BlockOre("DZ2:copper_ore","/blocks/copper_ore.png");
    public static final Block ironOre = new BlockOre("DZ2:iron_ore","/blocks/iron_ore.png");
    public static final Block blueRose = new BlockPlant("DZ2:blue_rose","/blocks/blue_rose.png");
    public static final Block superLog = new BlockLog("DZ2:super_log","/blocks/super_log_top.png","/blocks/super_log_side.png");
    public static final Block superLeaves = new BlockLeaves("DZ2:super_leaves","/blocks/super_leaves.png");
    public static final Block nuke = new BlockDynamite("DZ2:Nuke","/blocks/nuke.png",100f);
    public static final Block meseOre = new BlockOre("DZ2:Mese Ore","/blocks/mese_ore.png");
    public static final Block dandelion = new BlockPlant("DZ2:Dandelion","/blocks/dandelion.png");
    public static final Block rubyOre = new BlockOre("DZ2:Ruby Ore","/blocks/ruby_ore.png");
    public static final Block superSapling = new BlockSuperSapling("DZ2:super_sapling","/blocks/super_sapling.png");
    /**
     * Each spike reads texturePath from its material block, so the material must be declared above
     * the spike. Moving a spike above its material would pass null and throw a
     * NullPointerException during class initialization.
     */
    public static final Block stoneSpike = new BlockSpike("DZ2:Stone Spike", stone);
    public static final Block workbench = new BlockWorkbench("DZ2:Workbench","/blocks/workbench.png");
    public static final Block ironSpike = new BlockSpike("DZ2:Iron Spike", iron);
    public static final Block copperSpike = new BlockSpike("DZ2:Copper Spike", copper);
    public static final Block meseSpike = new BlockSpike("DZ2:Mese Spike", mese);
    public static final Block rubySpike = new BlockSpike("DZ2:Ruby Spike", ruby);
    public static final Block amethyst = new Block("DZ2:Block Of Amethyst","/blocks/amethyst_block.png");
    public static final Block blueCoral = new BlockLeaves("DZ2:Blue Coral","/blocks/blue_coral.png");
    public static final Block redCoral = new BlockLeaves("DZ2:Red Coral","/blocks/red_coral.png");
    public static final Block sponge = new BlockSponge("DZ2:Sponge","/blocks/sponge.png");
    public static final Block pinkCoral = new BlockLeaves("DZ2:pink_coral","/blocks/pink_coral.png");
    /**
     * The birthday cake classes take a short name as their texture argument instead of a /blocks/
     * path.
     */
    public static final Block phaltoBirthdayCake = new BlockBirthdayCake("DZ2:phalto_birthday_cake","cake");
    public static final Block yellow = new Block("DZ2:Yellow","/blocks/yellow.png");
    public static final Block white = new Block("DZ2:White","/blocks/white.png");
    public static final Block red = new Block("DZ2:Red","/blocks/red.png");
    public static final Block purple = new Block("DZ2:Purple","/blocks/purple.png");
    public static final Block pink = new Block("DZ2:Pink","/blocks/pink.png");
    public static final Block orange = new Block("DZ2:Orange","/blocks/orange.png");
    public static final Block green = new Block("DZ2:Green","/blocks/green.png");
    public static final Block brown = new Block("DZ2:Brown","/blocks/brown.png");
    public static final Block blue = new Block("DZ2:Blue","/blocks/blue.png");
    public static final Block black = new Block("DZ2:Black","/blocks/black.png");
    public static final Block blueCrystal = new BlockGlass("DZ2:Blue Crystal","/blocks/blue_crystal.png");
    public static final Block redCrystal = new BlockGlass("DZ2:Red Crystal","/blocks/red_crystal.png");
    /**
     * amethyst is declared a few lines above, which the spike constructor requires.
     */
    public static final Block amethystSpike = new BlockSpike("DZ2:Amethyst Spike", amethyst);
    public static final Block amethystOre = new BlockOre("DZ2:Amethyst Ore","/blocks/amethyst_ore.png");
    public static final Block yellowBirthdayCake = new YellowBirthdayCake("DZ2:Yellow Birthday Cake","yellow_cake");
    public static final Block darkOakPlanks = new BlockWood("DZ2:Dark Oak Planks", "/blocks/dark_oak_planks.png");
    /**
     * oakPlanks is declared near the top, so this spike can read its texture.
     */
    public static final Block oakSpike = new BlockSpike("DZ2:Oak Spike", oakPlanks);
    public static final Block yellowRose = new BlockPlant("DZ2:Yellow Rose","/blocks/yellow_rose.png");



}
