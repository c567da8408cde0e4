/*
 * Cake block whose top and side textures come from a prefix while its bottom is fixed.
 * Right-clicking it gives the client player 25 health and plays the eatFood sound.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

public class BlockBirthdayCake extends Block {
	private String texturePrefix;
	/**
	 * texturePrefix names the top and side textures: /blocks/<texturePrefix>_top.png and _side.png.
	 * The bottom is fixed.
	 */
	public BlockBirthdayCake(String tag, String texturePrefix) {
		super(tag);
		this.texturePrefix = texturePrefix;
		// texturePath holds the bottom image, so code that reads the field, such as the break
		// particles in Block.destroy, shows the bottom.
		this.texturePath = "/blocks/cake_bottom.png";
        this.breaksound = "DZ2:eatFood";
        this.material = "DZ2:material_fragile";
    }
	public String getTexturePath(int face) {
		// Face 1 is up and 0 is down, and faces 2 to 5 share the side image; the prefix "cake"
		// gives /blocks/cake_side.png.
		if (face == 1) return "/blocks/" + texturePrefix + "_top.png";
		else if (face == 0) return "/blocks/cake_bottom.png";
		else return "/blocks/" + texturePrefix + "_side.png";
	}
	@Override
	public void onRightClick(World world, int x, int y, int z) {
		// The health goes to the DZ2 instance's player, not to anything derived from the world or
		// coordinates passed in.
		DZ2.getInstance().thePlayer.addHealth(25);
		Sound.playDZ2Sound("eatFood");
	}
	@Override
	public boolean isRightClickable() {return true;}
}
