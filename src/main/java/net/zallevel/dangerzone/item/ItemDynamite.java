package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.entity.Dynamite;
import net.zallevel.dangerzone.world.World;

public class ItemDynamite extends ItemThrowable {
	private float explosionDamage;
	private int id;
	
	public ItemDynamite(String tag, String tex, float explosionDamage, int id) {
		super(tag, tex);
		this.explosionDamage = explosionDamage;
		this.id = id;
	}
	
	@Override
	public void entityToSpawn(World w, float x, float y, float z, float dx, float dy, float dz) {
		// Each throw spawns a new Dynamite carrying this item's explosionDamage and id unchanged,
		// plus the throw velocity.
		Dynamite d = new Dynamite(w, x, y, z, explosionDamage, dx, dy, dz, id);
		w.entities.add(d);
	}
}
