/*
 * Birthday cake variant whose right-click hurts the player.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.world.World;

public class YellowBirthdayCake extends BlockBirthdayCake{
    public YellowBirthdayCake(String tag, String tex){
        super(tag, tex);
    }
    /**
     * Replaces the parent handler without calling it and deals 25 damage to the DZ2 instance's
     * player, whatever world and position were clicked.
     */
    public void onRightClick(World world, int x, int y, int z){
        DZ2.getInstance().thePlayer.damageEntity(25);
    }

}
