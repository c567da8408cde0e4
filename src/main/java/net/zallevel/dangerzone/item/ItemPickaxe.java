/*
 * A tool that starts with stone, cobblestone and stone brick in its effective-block list, on top
 * of the tier it is given.
 */
package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.block.Blocks;

public class ItemPickaxe extends ItemTool {

	public ItemPickaxe(String tag, String texturePath, Tier tier) {
		super(tag, texturePath, tier);
	
		blocksEffectiveAgainst.add(Blocks.stone);
		blocksEffectiveAgainst.add(Blocks.cobbleStone);
		blocksEffectiveAgainst.add(Blocks.stoneBrick);
	}

}
