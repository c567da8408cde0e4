/*
 * Plant block that sets its break sound to "DZ2:shatter", the same value BlockPlant already
 * assigns.
 */
package net.zallevel.dangerzone.block;

public class BlockOakSapling extends BlockPlant {
	protected BlockOakSapling(String tag, String tex) {
		super(tag, tex);
		breaksound = "DZ2:shatter";
	}

}
