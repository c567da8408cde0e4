/*
 * Orders chunks so that those inside the frustum come first. Next come those with the smallest age
 * since dirtiedTime, then those nearest the player by squared distance. The update method swaps
 * player and frustum and resets the reference time. The time is read once per update, so every
 * comparison in one sort measures age from the same instant.
 */
package net.zallevel.dangerzone.world.chunk;

import java.util.Comparator;

import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.world.Frustum;

public class DirtyChunkSorter implements Comparator<Chunk> {
	private Player player;
	private Frustum frustum;
	
	private volatile long now;
	
	public DirtyChunkSorter(Player player, Frustum frustum) {
		this.player = player;
		this.frustum = frustum;
		this.now = System.currentTimeMillis();
	}
	
	public void update(Player player, Frustum frustum) {
		this.player = player;
		this.frustum = frustum;
		this.now = System.currentTimeMillis();
	}

	@Override
	public int compare(Chunk o0, Chunk o1) {
		boolean visible0 = frustum.isVisible(o0.aabb);
		boolean visible1 = frustum.isVisible(o1.aabb);
		
		if(visible0 != visible1) {
			return visible0 ? -1 : 1;
		}
		
		long t0 = now - o0.dirtiedTime;
		long t1 = now - o1.dirtiedTime;
		if(t0 != t1) {
			return Long.compare(t0, t1);
		}
		
		double d1 = o0.distanceToSqr(player);
		double d2 = o1.distanceToSqr(player);

		return Double.compare(d1, d2);
	}
}
