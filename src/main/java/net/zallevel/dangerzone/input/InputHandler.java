/*
 * Polls number keys 1 to 9 and turns each held key into a selection of hotbar slot 0 to 8 on the
 * current player's inventory, playing a sound with each selection.
 */
package net.zallevel.dangerzone.input;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.sound.Sound;

import org.lwjgl.input.Keyboard;

public class InputHandler {
	
	public void handleHotbarInput() {
		// The checks are independent, so with 2 and 5 both held, slot 1 and then slot 4 are
		// selected, and the later one wins.
		if (Keyboard.isKeyDown(Keyboard.KEY_1)) selectHotbarSlot(0);
		if (Keyboard.isKeyDown(Keyboard.KEY_2)) selectHotbarSlot(1);
		if (Keyboard.isKeyDown(Keyboard.KEY_3)) selectHotbarSlot(2);
		if (Keyboard.isKeyDown(Keyboard.KEY_4)) selectHotbarSlot(3);
		if (Keyboard.isKeyDown(Keyboard.KEY_5)) selectHotbarSlot(4);
		if (Keyboard.isKeyDown(Keyboard.KEY_6)) selectHotbarSlot(5);
		if (Keyboard.isKeyDown(Keyboard.KEY_7)) selectHotbarSlot(6);
		if (Keyboard.isKeyDown(Keyboard.KEY_8)) selectHotbarSlot(7);
		if (Keyboard.isKeyDown(Keyboard.KEY_9)) selectHotbarSlot(8);
	}
	
	private void selectHotbarSlot(int slot) {
		DZ2.getInstance().thePlayer.inventory.selectSlot(slot);
		Sound.playDZ2Sound("switchTab");
	}
}
