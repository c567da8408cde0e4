package net.zallevel.dangerzone.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;

/*
 * Ray-Casting Explosion System
 */

public class Explosion {

	private static List<OngoingExplosion> activeExplosions = new ArrayList<>(); // List of active explosions

	//Calling an explosion puts it in a list of activeExplosions, which gets updated by updateExplosions()
	public static void raycastExplosion(World world, float explosionDamage, float x, float y, float z) {
		activeExplosions.add(new OngoingExplosion(world, explosionDamage, x, y, z, Blocks.getBlockID("DZ2:Air")));
	}

	public static void raycastExplosion(World world, float explosionDamage, float x, float y, float z, int replacementBlockId) {
		activeExplosions.add(new OngoingExplosion(world, explosionDamage, x, y, z, replacementBlockId));
	}

	/**
	 * The iterator is used so finished explosions can be removed mid-loop without a concurrent
	 * modification error.
	 */
	public static void updateExplosions() {
		Iterator<OngoingExplosion> it = activeExplosions.iterator();
		while (it.hasNext()) {
			OngoingExplosion explosion = it.next();
			if (explosion.update()) {
				it.remove(); // Remove the explosion once all its rays are processed
			}
		}
	}
	private static class OngoingExplosion {
		private World world; // The world
		private float x, y, z; // Explosion position

		private float radius; // Rays travel radius
		private float step = 0.3f; // The spacing of the steps

		private int totalRays; // Dictates how detailed the explosion will be
		private int currentRay = 0; // How many rays have been fired so far

		private int raysPerFrame = 20;  //How many explosion rays per frame
		
		private int replacementBlockId; // ID of the block put where blocks are hit

		public OngoingExplosion(World world, float explosionDamage, float x, float y, float z, int replacementBlockId) {
			this.world = world;
			this.x = x;
			this.y = y;
			this.z = z;
			// The cast truncates the damage before multiplying: damage 2.7 gives 48*2 = 96 rays,
			// and damage below 1 gives 0 rays, so the explosion ends on its first update.
			this.totalRays = 48 * (int) explosionDamage;
			// The radius is twice the damage: damage 3 gives radius 6, or 20 steps of 0.3.
			this.radius = explosionDamage / 0.5f;
			this.replacementBlockId = replacementBlockId;
		}

		public boolean update() {
			// This spreads rays over several updates: 96 rays run as 20, 20, 20, 20, 16.
			int raysToProcess = Math.min(raysPerFrame, totalRays - currentRay); // Ensures it doesn't process too many rays
			
			for (int i = 0; i < raysToProcess; i++) {
				processRay();
				currentRay++;
			}
			if (currentRay >= totalRays) {
				return true;
			}
			return false;
		}

		private void processRay() {
			// Spherical distribution
			float theta = (float) (Math.random() * Math.PI * 2);  // 0 to 2P* (P=PI)
			float phi = (float) (Math.random() * Math.PI); //Just P
			float dx = (float) (Math.sin(phi) * Math.cos(theta));
			float dy = (float) Math.cos(phi);
			float dz = (float) (Math.sin(phi) * Math.sin(theta));
			
			float distance = radius; // Sets the range of what the rays can hit
			float currentX = x;
			float currentY = y;
			float currentZ = z;

			// Blocks are read and written in the local player's dimension, not one stored with the
			// explosion.
			for (; distance > 0; distance -= step) {
				// Step forward along the ray
				currentX += dx * step;
				currentY += dy * step;
				currentZ += dz * step;

				// Get current block position
				int blockX = (int) Math.floor(currentX);
				int blockY = (int) Math.floor(currentY);
				int blockZ = (int) Math.floor(currentZ);

				// Get the block at this position
				int blockId = world.getBlock(world.localPlayer.dimension, blockX, blockY, blockZ);
				Block block = Blocks.blocks[blockId];

				if (block == null || block == Blocks.air) {
					// Empty positions and air don't stop the ray or use its range.
					continue;
				}
				
				// Check if it can even handle the explosion...
				if (block.isExplosionResistant()) return;
				
				world.setBlock(world.localPlayer.dimension, blockX, blockY, blockZ, replacementBlockId);
				
				// Each replaced block uses 1.5 of range on top of the normal step.
				distance -= 1.5f;
			}
		}
	}
}
