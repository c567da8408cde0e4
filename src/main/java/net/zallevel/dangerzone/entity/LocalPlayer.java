/*
 * A Player that also carries a field-of-view value starting at 70.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.client.User;
import net.zallevel.dangerzone.world.World;

public class LocalPlayer extends Player {

	public float fov = 70.0F;
	
	public LocalPlayer(World level, User user) {
		super(level, user);
	}

}
