/*
 * A throwable item that, on use, adds a ThrownSpawnEgg to the world with the throw position and
 * velocity, the entity class to spawn and this item.
 */
package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.entity.Entity;
import net.zallevel.dangerzone.entity.ThrownSpawnEgg;
import net.zallevel.dangerzone.world.World;

public class ItemSpawnEgg extends ItemThrowable {
	private Class<? extends Entity> ent;
	
	public ItemSpawnEgg(String tag, String tex, Class<? extends Entity> ent) {
		super(tag, tex);
		this.ent = ent;
	}
	
	@Override
	public void entityToSpawn(World w, float x, float y, float z, float dx, float dy, float dz) {
		w.entities.add(new ThrownSpawnEgg(w, x, y, z, dx, dy, dz, ent, this));
	}
}
