/*
 * Wood block that is right-clickable and opens an inventory screen when clicked.
 */
package net.zallevel.dangerzone.block;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.gui.Gui;
import net.zallevel.dangerzone.gui.GuiInventory;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.input.Mouse;

public class BlockWorkbench extends BlockWood{
    public BlockWorkbench(String tag, String texture){
        super(tag, texture);
    }
    public boolean isRightClickable(){
        return true;
    }
    /**
     * Marks the inventory as open on the DZ2 instance and releases the mouse grab so the cursor
     * can use the screen. The world and coordinates are not used.
     */
    public void onRightClick(World world, int x, int y, int z){
        Gui.displayNewGui(new GuiInventory(9));
        DZ2.getInstance().isInventoryOpen = true;
        Mouse.setGrabbed(false);
    }
}
