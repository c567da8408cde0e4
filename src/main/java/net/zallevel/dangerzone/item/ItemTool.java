/*
 * An item with a tier and a mutable list of the blocks it is effective against, which subclass
 * constructors fill.
 */
package net.zallevel.dangerzone.item;

import java.util.ArrayList;

import net.zallevel.dangerzone.block.Block;

public class ItemTool extends Item {
	public Tier tier;
	public ArrayList<Block> blocksEffectiveAgainst = new ArrayList<Block>();

	public ItemTool(String tag, String texturePath, Tier tier) {
		super(tag, texturePath);
		this.tier = tier;
	}
}
