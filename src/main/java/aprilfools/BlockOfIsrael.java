/*
 * Block that reports itself right-clickable and, when clicked, plays the music loaded as
 * "AprilFools:Hava Nagila", ignoring the world and the position.
 */
package aprilfools;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

public class BlockOfIsrael extends Block{

	public BlockOfIsrael(String tag, String tex) {
		super(tag, tex);
	}
	public void onRightClick(World world, int x, int y, int z){
		Sound.playNonDZ2Music("AprilFools:Hava Nagila");
	}
	public boolean isRightClickable(){
		return true;
	}
}
