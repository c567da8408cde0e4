/*
 * Registers the base game content during the mod lifecycle: preInit loads sounds, then registers
 * blocks, items, dimensions, world generation and crafting recipes, showing a fresh loading screen
 * before each stage. The order matters because world generation and recipes resolve blocks and
 * items by name, and chunk generators are attached to dimension objects registered in an earlier
 * stage. Shared model instances and three chunk generators live in static fields; the generators
 * stay null until preInit has run registerWorldGeneration. init and postInit only update the
 * loading screen and optionally print a debug line.
 */
package net.zallevel.dangerzone.client;

import aprilfools.AprilFools;

import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.crafting.CraftingManager;
import net.zallevel.dangerzone.crafting.CraftingRecipe;
import net.zallevel.dangerzone.entity.model.ModelBiped;
import net.zallevel.dangerzone.entity.model.ModelDynamite;
import net.zallevel.dangerzone.entity.model.ModelPlayerSelf;
import net.zallevel.dangerzone.fun.Settings;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.gui.Gui;
import net.zallevel.dangerzone.gui.LoadingScreen;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.mods.BaseMod;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.biome.LegacyBiomeTypes;
import net.zallevel.dangerzone.world.dimension.Dimensions;
import net.zallevel.dangerzone.world.generate.chunk.ChunkGenerator;
import net.zallevel.dangerzone.world.generate.chunk.DZ2ChunkGenerator;
import net.zallevel.dangerzone.world.generate.world.FlowerConfig;
import net.zallevel.dangerzone.world.generate.world.Foliage;
import net.zallevel.dangerzone.world.generate.world.GreatTreeConfig;
import net.zallevel.dangerzone.world.generate.world.TreeConfig;
import net.zallevel.dangerzone.world.generate.world.Trees;

/**
 * The primary class for Base functions and registry for base components.
 *
 */
public class DZ2Base extends BaseMod {

	// Models
	public static ModelBiped bipedModel = new ModelBiped();
	/**
	 * Created once when the class loads, like the biped and player models, and shared through
	 * these static fields by every user.
	 */
	public static ModelDynamite dynamiteModel = new ModelDynamite();
	public static ModelPlayerSelf playerModel = new ModelPlayerSelf();
	// World Generation
	public static ChunkGenerator dzChunkGenerator1;
	/**
	 * Generators 1, 2 and 3 serve the overworld, danger and pillars dimensions in that order; all
	 * three are assigned only in registerWorldGeneration and are null before preInit reaches that
	 * stage.
	 */
	public static ChunkGenerator dzChunkGenerator2;
	public static ChunkGenerator dzChunkGenerator3;

	@Override
	public String modName() {
		return "DangerZone 2";
	}

	@Override
	public String versionBuiltWith() {
		return DZ2.version;
	}

	/**
	 * Each stage is preceded by its own LoadingScreen so the user sees which stage is running; the
	 * stage order below is fixed because later stages look up what earlier ones registered.
	 */
	@Override
	public void preInit() {
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Pre-Init)"));
		if (ToyBox.DEBUG_PRINTS)
			System.out.println("DZ2Base: Pre-initialization");
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Sounds)"));
		loadSounds();
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Blocks)"));
		// Blocks must be registered before world generation and recipes, which both call
		// Blocks.getBlockID with these blocks' names.
		registerBlocks();
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Items)"));
		// Items come before recipes, which resolve names such as "DZ2:Oak Stick" and "DZ2:Donut"
		// through Items.getItemID.
		registerItems();
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Dimensions)"));
		// Dimensions have to exist before registerWorldGeneration binds a chunk generator to each
		// of these same three objects.
		registerDimensions();
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base World Generation)"));
		registerWorldGeneration();
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Recipes)"));
		// Recipes run last among the registries because they need both block and item IDs.
		registerRecipes();
		// Runs after every base registry stage has finished.
		AprilFools.aprilfoolsdzinit();
	}

	/**
	 * Registers each base item object held in Items, starting with itemNull; the recipe code later
	 * looks several of these up by name.
	 */
	private void registerItems() {
		Items.registerItem(Items.itemNull);
		Items.registerItem(Items.oakStick);
		Items.registerItem(Items.donut);
		Items.registerItem(Items.stoneShovel);
		Items.registerItem(Items.stonePickaxe);
		Items.registerItem(Items.dynamiteStick);
		Items.registerItem(Items.superDynamiteStick);
		Items.registerItem(Items.bloodMonsterSpawnEgg);
		Items.registerItem(Items.copperIngot);
		Items.registerItem(Items.ironIngot);
		Items.registerItem(Items.mese);
		Items.registerItem(Items.ruby);
		Items.registerItem(Items.pawnSpawnEgg);
		Items.registerItem(Items.whinerSpawnEgg);
		Items.registerItem(Items.creatorSpawnEgg);
	}

	private void registerDimensions() {
		Dimensions.registerDimension(Dimensions.overworldDimension);
		Dimensions.registerDimension(Dimensions.dangerDimension);
		Dimensions.registerDimension(Dimensions.pillarsDimension);
	}

	/**
	 * Registers every base block; lookups later in this class use names with mixed case, spaces
	 * and underscores, such as "DZ2:Oak Log" and "DZ2:blue_rose", so they must match exactly the
	 * name each block registered here is known by.
	 */
	private void registerBlocks() {
		Blocks.registerBlock(Blocks.air);
		Blocks.registerBlock(Blocks.stone);
		Blocks.registerBlock(Blocks.grass);
		Blocks.registerBlock(Blocks.dirt);
		Blocks.registerBlock(Blocks.cobbleStone);
		Blocks.registerBlock(Blocks.oakPlanks);
		Blocks.registerBlock(Blocks.oakSapling);
		Blocks.registerBlock(Blocks.bedrock);
		Blocks.registerBlock(Blocks.water);
		Blocks.registerBlock(Blocks.lava);
		Blocks.registerBlock(Blocks.bloodBox);
		Blocks.registerBlock(Blocks.bricks);
		Blocks.registerBlock(Blocks.iron);
		Blocks.registerBlock(Blocks.copper);
		Blocks.registerBlock(Blocks.glass);
		Blocks.registerBlock(Blocks.sand);
		Blocks.registerBlock(Blocks.gravel);
		Blocks.registerBlock(Blocks.stoneBrick);
		Blocks.registerBlock(Blocks.oakLog);
		Blocks.registerBlock(Blocks.deadSapling);
		Blocks.registerBlock(Blocks.mese);
		Blocks.registerBlock(Blocks.ruby);
		Blocks.registerBlock(Blocks.blerik);
		Blocks.registerBlock(Blocks.dynamite);
		Blocks.registerBlock(Blocks.oakLeaves);
		Blocks.registerBlock(Blocks.tallGrass);
		Blocks.registerBlock(Blocks.rose);
		Blocks.registerBlock(Blocks.cloud);
		Blocks.registerBlock(Blocks.copperOre);
		Blocks.registerBlock(Blocks.ironOre);
		Blocks.registerBlock(Blocks.blueRose);
		Blocks.registerBlock(Blocks.superLog);
		Blocks.registerBlock(Blocks.superLeaves);
		Blocks.registerBlock(Blocks.nuke);
		Blocks.registerBlock(Blocks.meseOre);
		Blocks.registerBlock(Blocks.dandelion);
		Blocks.registerBlock(Blocks.rubyOre);
		Blocks.registerBlock(Blocks.superSapling);
		Blocks.registerBlock(Blocks.stoneSpike);
		Blocks.registerBlock(Blocks.workbench);
		Blocks.registerBlock(Blocks.ironSpike);
		Blocks.registerBlock(Blocks.copperSpike);
		Blocks.registerBlock(Blocks.meseSpike);
		Blocks.registerBlock(Blocks.rubySpike);
		Blocks.registerBlock(Blocks.amethyst);
		Blocks.registerBlock(Blocks.blueCoral);
		Blocks.registerBlock(Blocks.redCoral);
		Blocks.registerBlock(Blocks.sponge);
		Blocks.registerBlock(Blocks.pinkCoral);
		Blocks.registerBlock(Blocks.phaltoBirthdayCake);
		Blocks.registerBlock(Blocks.yellow);
		Blocks.registerBlock(Blocks.white);
		Blocks.registerBlock(Blocks.red);
		Blocks.registerBlock(Blocks.purple);
		Blocks.registerBlock(Blocks.pink);
		Blocks.registerBlock(Blocks.orange);
		Blocks.registerBlock(Blocks.green);
		Blocks.registerBlock(Blocks.brown);
		Blocks.registerBlock(Blocks.blue);
		Blocks.registerBlock(Blocks.black);
		Blocks.registerBlock(Blocks.blueCrystal);
		Blocks.registerBlock(Blocks.redCrystal);
		Blocks.registerBlock(Blocks.amethystSpike);
		Blocks.registerBlock(Blocks.amethystOre);
		Blocks.registerBlock(Blocks.yellowBirthdayCake);
		Blocks.registerBlock(Blocks.darkOakPlanks);
		Blocks.registerBlock(Blocks.oakSpike);
		Blocks.registerBlock(Blocks.yellowRose);
	}

	/**
	 * Builds the three chunk generators and binds them to the dimensions, then appends tree and
	 * flower settings to the shared Trees and Foliage collections.
	 */
	private void registerWorldGeneration() {
		LegacyBiomeTypes overworldType = null;
		// Maps Settings.biomeType to the overworld terrain type: 1 desert, 2 pillars, 3 flat, 4
		// DZ20141116, 5 skygrid; any other value, including 0 or a negative number, falls back to
		// DEFAULT. For example, biomeType 3 yields FLAT.
		if (Settings.biomeType == 1) {
			overworldType = LegacyBiomeTypes.DESERT;
		} else if (Settings.biomeType == 2) {
			overworldType = LegacyBiomeTypes.PILLARS;
		} else if (Settings.biomeType == 3) {
			overworldType = LegacyBiomeTypes.FLAT;
		} else if (Settings.biomeType == 4) {
			overworldType = LegacyBiomeTypes.DZ20141116;
		} else if (Settings.biomeType == 5) {
			overworldType = LegacyBiomeTypes.SKYGRID;
		} else {
			overworldType = LegacyBiomeTypes.DEFAULT;
		}
		// Only the overworld follows the setting; the danger and pillars generators below always
		// use fixed types, and all three are seeded from the same Settings.world_seed.
		dzChunkGenerator1 = new DZ2ChunkGenerator(Settings.world_seed, overworldType);
		dzChunkGenerator2 = new DZ2ChunkGenerator(Settings.world_seed,
				LegacyBiomeTypes.DZ20141116);
		dzChunkGenerator3 = new DZ2ChunkGenerator(Settings.world_seed,
				LegacyBiomeTypes.PILLARS);
		// Each generator is bound to the dimension object registered earlier in
		// registerDimensions.
		Dimensions.registerChunkGenerator(Dimensions.overworldDimension,
				dzChunkGenerator1);
		Dimensions.registerChunkGenerator(Dimensions.dangerDimension,
				dzChunkGenerator2);
		Dimensions.registerChunkGenerator(Dimensions.pillarsDimension,
				dzChunkGenerator3);
		// TreeConfig and GreatTreeConfig receive log and leaf block names as strings, whereas the
		// FlowerConfig entries below receive IDs resolved right here through Blocks.getBlockID.
		Trees.configs.add(new TreeConfig("DZ2:Oak Log", "DZ2:oak_leaves", 1.0,
				0.02, 4, 6));
		Trees.configs.add(new TreeConfig("DZ2:super_log", "DZ2:super_leaves",
				1.0, 0.0066, 4, 6));
		// The great tree reuses the same oak log and leaf names as the first tree config.
		Trees.greatConfigs.add(new GreatTreeConfig("DZ2:Oak Log",
				"DZ2:oak_leaves", 1.0, 0.002, 8, 12, 2, 2, 3));
		// All five flower entries pass the same two numeric settings and differ only in the block;
		// each ID is looked up now, which is why registerBlocks has to run first.
		Foliage.configs.add(new FlowerConfig(Blocks.getBlockID("DZ2:rose"),
				0.66, 0.6));
		Foliage.configs.add(new FlowerConfig(Blocks.getBlockID("DZ2:blue_rose"),
				0.66, 0.6));
		Foliage.configs.add(new FlowerConfig(
				Blocks.getBlockID("DZ2:Dandelion"), 0.66, 0.6));
		Foliage.configs.add(new FlowerConfig(
				Blocks.getBlockID("DZ2:dead_sapling"), 0.66, 0.6));
		// Names mix styles, "DZ2:Yellow Rose" with a space and "DZ2:dead_sapling" with
		// underscores, so each must match its block's name exactly.
		Foliage.configs.add(new FlowerConfig(
				Blocks.getBlockID("DZ2:Yellow Rose"), 0.66, 0.6));
	}

	/**
	 * Each recipe fills a fresh 9-slot array laid out as a 3x3 grid in row-major order, so index =
	 * row*3 + column: 0-2 is the top row, 4 the centre, 6-8 the bottom row, and null slots stay
	 * empty. The third ItemStack argument is true whenever the ID comes from Blocks.getBlockID and
	 * false when it comes from Items.getItemID, and every recipe is added to the single
	 * CraftingManager.getInstance() manager.
	 */
	private void registerRecipes() {
		// 1xOak Log:Any->4xOak Planks
		ItemStack[] iplanks = new ItemStack[9];
		ItemStack oplanks = new ItemStack(
				Blocks.getBlockID("DZ2:Oak Planks"), 4, true);
		// Only the centre slot holds an input, one log, and the output stack is 4 planks.
		iplanks[4] = new ItemStack(Blocks.getBlockID("DZ2:Oak Log"), 1, true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(iplanks, oplanks, true));
		// 4xOak Planks->1xWorkbench
		ItemStack[] iworkbench = new ItemStack[9];
		ItemStack oworkbench = new ItemStack(
				Blocks.getBlockID("DZ2:Workbench"), 1, true);
		// Slots 0, 1, 3 and 4 form the 2x2 square in the top-left corner of the grid.
		iworkbench[0] = new ItemStack(Blocks.getBlockID("DZ2:Oak Planks"), 1,
				true);
		iworkbench[1] = new ItemStack(Blocks.getBlockID("DZ2:Oak Planks"), 1,
				true);
		iworkbench[3] = new ItemStack(Blocks.getBlockID("DZ2:Oak Planks"), 1,
				true);
		iworkbench[4] = new ItemStack(Blocks.getBlockID("DZ2:Oak Planks"), 1,
				true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(iworkbench, oworkbench, true));
		// 1xOak Plank:Any->4xOak Stick
		ItemStack[] istick = new ItemStack[9];
		// The output is an item, so its third argument is false while the plank input in slot 4
		// stays true.
		ItemStack ostick = new ItemStack(Items.getItemID("DZ2:Oak Stick"), 4,
				false);
		istick[4] = new ItemStack(Blocks.getBlockID("DZ2:Oak Planks"), 1, true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(istick, ostick, true));
		// 3xCobblestone in 'C' style + 2x Oak Sticks in 'S' style =
		// 1xStonePickaxe
		ItemStack[] istonepick = new ItemStack[9];
		ItemStack ostonepick = new ItemStack(
				Items.getItemID("DZ2:Stone Pickaxe"), 1, false);
		// Slots 0-2 fill the top row with cobblestone, and slots 4 and 7 place the two sticks down
		// the middle column beneath it.
		istonepick[0] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonepick[1] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonepick[2] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonepick[4] = new ItemStack(Items.getItemID("DZ2:Oak Stick"), 1,
				false);
		istonepick[7] = new ItemStack(Items.getItemID("DZ2:Oak Stick"), 1,
				false);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(istonepick, ostonepick, false));
		// 1xCobblestone in 'C' style + 2x Oak Sticks in 'S' style =
		// 1xStoneShovel
		ItemStack[] istonespade = new ItemStack[9];
		ItemStack ostonespade = new ItemStack(
				Items.getItemID("DZ2:Stone Shovel"), 1, false);
		// Slot 1 is the top centre, so the single cobblestone sits directly above the sticks in
		// slots 4 and 7.
		istonespade[1] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonespade[4] = new ItemStack(Items.getItemID("DZ2:Oak Stick"), 1,
				false);
		istonespade[7] = new ItemStack(Items.getItemID("DZ2:Oak Stick"), 1,
				false);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(istonespade, ostonespade, false));
		// 1xDynamiteBlock:Any->9xDynamiteStick
		ItemStack[] idynamitestick = new ItemStack[9];
		// One block yields a stack of 9; the super dynamite, ruby, copper, mese and iron recipes
		// below follow the same one-block-in-the-centre, nine-out pattern.
		ItemStack odynamitestick = new ItemStack(
				Items.getItemID("DZ2:Dynamite Stick"), 9, false);
		idynamitestick[4] = new ItemStack(
				Blocks.getBlockID("DZ2:Block Of Dynamite"), 1, true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(idynamitestick, odynamitestick, true));
		// 1xSuperBlock:Any->9xSuperDynamiteStick
		ItemStack[] isuperdynamitestick = new ItemStack[9];
		ItemStack osuperdynamitestick = new ItemStack(
				Items.getItemID("DZ2:Super Dynamite Stick"), 9, false);
		// The input for super dynamite sticks is the block looked up as "DZ2:Nuke".
		isuperdynamitestick[4] = new ItemStack(Blocks.getBlockID("DZ2:Nuke"),
				1, true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(isuperdynamitestick, osuperdynamitestick,
						true));
		// 1xBlockOfRuby:Any->9xRuby
		ItemStack[] iruby = new ItemStack[9];
		ItemStack oruby = new ItemStack(Items.getItemID("DZ2:Ruby"), 9, false);
		iruby[4] = new ItemStack(Blocks.getBlockID("DZ2:Block Of Ruby"), 1,
				true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(iruby, oruby, true));
		// 1xBlockOfCopper:Any->9xCopper
		ItemStack[] icopper = new ItemStack[9];
		ItemStack ocopper = new ItemStack(
				Items.getItemID("DZ2:Copper Ingot"), 9, false);
		icopper[4] = new ItemStack(Blocks.getBlockID("DZ2:Block Of Copper"), 1,
				true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(icopper, ocopper, true));
		// 1xBlockOfMese:Any->9xMese
		ItemStack[] imese = new ItemStack[9];
		ItemStack omese = new ItemStack(Items.getItemID("DZ2:Mese"), 9, false);
		imese[4] = new ItemStack(Blocks.getBlockID("DZ2:Block Of Mese"), 1,
				true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(imese, omese, true));
		// 1xBlockOfIron:Any->9xIron
		ItemStack[] iiron = new ItemStack[9];
		ItemStack oiron = new ItemStack(Items.getItemID("DZ2:Iron Ingot"), 9,
				false);
		iiron[4] = new ItemStack(Blocks.getBlockID("DZ2:Block Of Iron"), 1,
				true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(iiron, oiron, true));
		// 4xCopper in '+' around 1xBlockOfBlerik=4xDonut
		ItemStack[] idonut = new ItemStack[9];
		ItemStack odonut = new ItemStack(Items.getItemID("DZ2:Donut"), 4,
				false);
		// Slots 1, 3, 5 and 7 are the four edge centres, forming the '+' of copper ingots around
		// the blerik block in slot 4.
		idonut[1] = new ItemStack(Items.getItemID("DZ2:Copper Ingot"), 1, false);
		idonut[3] = new ItemStack(Items.getItemID("DZ2:Copper Ingot"), 1, false);
		idonut[4] = new ItemStack(Blocks.getBlockID("DZ2:The Blerik Block"), 1,
				true);
		idonut[5] = new ItemStack(Items.getItemID("DZ2:Copper Ingot"), 1, false);
		idonut[7] = new ItemStack(Items.getItemID("DZ2:Copper Ingot"), 1, false);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(idonut, odonut, false));
		// 4xCobblestone in center + bottom row=1xStoneSpike
		ItemStack[] istonespike = new ItemStack[9];
		ItemStack ostonespike = new ItemStack(
				Blocks.getBlockID("DZ2:Stone Spike"), 1, true);
		// Slot 4 plus slots 6, 7 and 8 puts one cobblestone in the centre and fills the whole
		// bottom row.
		istonespike[4] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonespike[6] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonespike[7] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		istonespike[8] = new ItemStack(Blocks.getBlockID("DZ2:Cobblestone"), 1,
				true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(istonespike, ostonespike, true));
		// 3xDonut in top row + 3xBlockOfBlerik in middle row + 3xDirt in
		// bottom row = 1xPhaltoBirthdayCake
		ItemStack[] ibluecake = new ItemStack[9];
		// The output is a block, so its third argument is true even though the top row of inputs
		// is items.
		ItemStack obluecake = new ItemStack(
				Blocks.getBlockID("DZ2:phalto_birthday_cake"), 1, true);
		// Rows are filled top to bottom, donuts in 0-2, blerik blocks in 3-5 and dirt in 6-8, so
		// this recipe uses all nine slots.
		ibluecake[0] = new ItemStack(Items.getItemID("DZ2:Donut"), 1, false);
		ibluecake[1] = new ItemStack(Items.getItemID("DZ2:Donut"), 1, false);
		ibluecake[2] = new ItemStack(Items.getItemID("DZ2:Donut"), 1, false);
		ibluecake[3] = new ItemStack(Blocks.getBlockID("DZ2:The Blerik Block"),
				1, true);
		ibluecake[4] = new ItemStack(Blocks.getBlockID("DZ2:The Blerik Block"),
				1, true);
		ibluecake[5] = new ItemStack(Blocks.getBlockID("DZ2:The Blerik Block"),
				1, true);
		ibluecake[6] = new ItemStack(Blocks.getBlockID("DZ2:Dirt"), 1, true);
		ibluecake[7] = new ItemStack(Blocks.getBlockID("DZ2:Dirt"), 1, true);
		ibluecake[8] = new ItemStack(Blocks.getBlockID("DZ2:Dirt"), 1, true);
		CraftingManager.getInstance().addRecipe(
				new CraftingRecipe(ibluecake, obluecake, true));
	}

	/**
	 * Binds each DZ2-prefixed sound key to a file path under sounds/ or, for music, under music/.
	 */
	private void loadSounds() {
		Sound.loadSound("DZ2:breakSound", "sounds/breakSound.wav");
		Sound.loadSound("DZ2:breakBlock", "sounds/breakBlock.wav");
		Sound.loadSound("DZ2:breakGround", "sounds/breakGround.wav");
		Sound.loadSound("DZ2:placeBlock", "sounds/placeBlock.wav");
		Sound.loadSound("DZ2:switchTab", "sounds/switchTab.wav");
		// Keys need not match file names: "DZ2:hurt" loads ouch.wav and "DZ2:die" loads death.wav.
		Sound.loadSound("DZ2:hurt", "sounds/ouch.wav");
		Sound.loadSound("DZ2:shatter", "sounds/shatter.wav");
		Sound.loadSound("DZ2:spawn", "sounds/spawn.wav");
		Sound.loadSound("DZ2:explosion", "sounds/explosion.wav");
		Sound.loadSound("DZ2:die", "sounds/death.wav");
		Sound.loadSound("DZ2:pickup", "sounds/pickup.wav");
		Sound.loadSound("DZ2:breakWood", "sounds/breakWood.wav");
		Sound.loadSound("DZ2:eatFood", "sounds/eatFood.wav");
		// Loads 22 numbered clips, i from 1 to 22; for i = 5 the key is "DZ2:whiner5" and the file
		// is sounds/whine5.wav, so key and file prefixes differ.
		for (int i = 1; i < 23; i++) {
			Sound.loadSound("DZ2:whiner" + i, "sounds/whine" + i + ".wav");
		}
		Sound.loadSound("DZ2:Warning", "sounds/warning.wav");
		Sound.loadSound("DZ2:Placeholder", "sounds/placeholder.wav");
		Sound.loadSound("DZ2:Blerik1", "sounds/blerik1.wav");
		// Music loads only when ToyBox.MUSIC is set, and it gets its own loading screen stage
		// inside the sounds stage.
		if (ToyBox.MUSIC) {
			Gui.setanddrawgui3(new LoadingScreen(
					"Welcome to the Danger Zone... (DZ2 Base Music)"));
			// Music keys take the form "DZ2:<source> - <title>", with "???" where no source is
			// given, and point to .ogg files.
			Sound.loadSound("DZ2:SRFL - 2foulsound", "music/2foulsound.ogg");
			Sound.loadSound("DZ2:??? - titlesong", "music/titlesong.ogg");
			Sound.loadSound("DZ2:??? - Quake 2 Installer",
					"music/q2_installer.ogg");
			Sound.loadSound("DZ2:??? - spineless.xm", "music/spineless.ogg");
			Sound.loadSound("DZ2:??? - Celemony Melodyne",
					"music/celemony.ogg");
			Sound.loadSound("DZ2:Ghida - GhidaPop", "music/ghidapop.ogg");
			Sound.loadSound("DZ2:??? - Stay Happy", "music/stayhappy.ogg");
			Sound.loadSound("DZ2:SlaughterFest 2011 - Map 1",
					"music/SF2011Map1.ogg");
			Sound.loadSound("DZ2:Maktone - Class Cracktro 15",
					"music/class01.ogg");
			Sound.loadSound("DZ2:??? - Acid Pop", "music/acidpop.ogg");
			Sound.loadSound(
					"DZ2:SRFL - I'm A Robot! [That White Mix]",
					"music/iar.ogg");
		}
	}

	/**
	 * Only shows the init loading screen and, when debug prints are on, logs the stage; no content
	 * is registered here.
	 */
	@Override
	public void init() {
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Init)"));
		if (ToyBox.DEBUG_PRINTS)
			System.out.println("DZ2Base: Initialization");
	}

	/**
	 * Like init, only shows a loading screen and optionally logs; all registration has already
	 * happened in preInit.
	 */
	@Override
	public void postInit() {
		Gui.setanddrawgui3(new LoadingScreen(
				"Welcome to the Danger Zone... (DZ2 Base Post-Init)"));
		if (ToyBox.DEBUG_PRINTS)
			System.out.println("DZ2Base: Post-initialization");
	}
}
