/*
 * A usable item that turns the player's view direction into a throw velocity and hands a spawn
 * point and that velocity to entityToSpawn. Subclasses override entityToSpawn to add their
 * projectile, and the base version adds nothing.
 */
package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.world.World;

public class ItemThrowable extends Item {
	
	public ItemThrowable(String tag, String texturePath) {
		super(tag, texturePath);
	}
	
	@Override
	public boolean isUseable() {
		return true;
	}
	
	@Override
	public void onUse(Player player) {
	    float yaw = (float) Math.toRadians(player.yRot);
	    float pitch = (float) Math.toRadians(player.xRot);

	    float throwSpeed = 2.0f;

	    // With yaw 90° and pitch 0, dx is 2 and dz is about 0. Because the offset scales the
	    // velocity and not a unit vector, the spawn point lands 3 units along +x.
	    float dx = (float) (Math.sin(yaw) * Math.cos(pitch)) * throwSpeed;
	    float dy = (float) (-Math.sin(pitch)) * throwSpeed;
	    float dz = (float) (-Math.cos(yaw) * Math.cos(pitch)) * throwSpeed;

	    float spawnOffset = 1.5f;
	
	    float spawnX = player.x + dx * spawnOffset;
	    float spawnY = player.y + player.getEyeHeight();
	    float spawnZ = player.z + dz * spawnOffset;

	    entityToSpawn(player.world, spawnX, spawnY, spawnZ, dx, dy, dz);
	}
	
	public void entityToSpawn(World w, float x, float y, float z, float dx, float dy, float dz) {
		
	}
}
