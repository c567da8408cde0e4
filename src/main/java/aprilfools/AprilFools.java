/*
 * Holds static dimension, generator and block objects and registers them in aprilfoolsdzinit. That
 * method loads the music, registers the block, registers the dimension, and then binds the
 * generator to that dimension.
 */
package aprilfools;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.dimension.Dimension;
import net.zallevel.dangerzone.world.dimension.Dimensions;

public class AprilFools {
	public static Dimension israeldimension = new Dimension("April Fools:Israel Dimension");
	/**
	 * The superclass receives a null forcedBiome.
	 */
	public static AprilChunkGen1 aprilcg1 = new AprilChunkGen1(1948l, null);
	/**
	 * The tag given here must match the one AprilChunkGen1 passes to Blocks.getBlockID.
	 */
	public static Block israel = new BlockOfIsrael("April Fools:Block Of Israel", "/april/israelblock.png");

	public static String messageformodders = "I see you're snooping around my awesome game update. Be patient as I make DZ2 Alpha 1.1.1. It'll remove all the cool shit I've added.";


	public static void aprilfoolsdzinit() {
		// BlockOfIsrael plays this sound by the same tag, so the two strings must stay identical.
		Sound.loadSound("AprilFools:Hava Nagila", "/april/hava.ogg");
		Blocks.registerBlock(israel);
		Dimensions.registerDimension(israeldimension);
		Dimensions.registerChunkGenerator(israeldimension, aprilcg1);
	}
}
