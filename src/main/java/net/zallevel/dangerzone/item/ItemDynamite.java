package net.zallevel.dangerzone.item;

import net.zallevel.dangerzone.entity.Dynamite;
import net.zallevel.dangerzone.world.World;

public class ItemDynamite extends ItemThrowable {
	private float explosionDamage;
	private int replacementBlockId;
	
	public ItemDynamite(String tag, String tex, float explosionDamage, int replacementBlockId) {
		super(tag, tex);
		this.explosionDamage = explosionDamage;
		this.replacementBlockId = replacementBlockId;
	}
	
	@Override
	public void entityToSpawn(World w, float x, float y, float z, float dx, float dy, float dz) {
		// Each throw spawns a new Dynamite carrying this item's explosionDamage and
		// replacementBlockId unchanged, plus the throw velocity.
		w.entities.add(new Dynamite(w, x, y, z, explosionDamage, dx, dy, dz, replacementBlockId));
	}
}
