/*
 * A usable item that plays an eating sound and adds its fixed healAmount to the player's health
 * each time it is used.
 */
package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.sound.Sound;

public class ItemFood extends Item {
	protected int healAmount;
	
	public ItemFood(String tag, String tex, int healAmount) {
		super(tag, tex);
		this.healAmount = healAmount;
	}
	
	@Override
	public boolean isUseable() {
		return true;
	}
	
	@Override
	public void onUse(Player player) {
		Sound.playDZ2Sound("eatFood");
		player.addHealth(healAmount);
	}
}
