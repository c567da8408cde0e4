/*
 * Plain data holder for one block face queued for rendering: its block coordinates, face direction
 * index, the block itself, and a custom flag.
 */
package net.zallevel.dangerzone.world;

import net.zallevel.dangerzone.block.Block;

public class FaceToRender {
	public int x, y, z;
	public int faceIndex; // Index of the face direction
	public Block block;
	public boolean isCustom;

	public FaceToRender(int x, int y, int z, int faceIndex, Block block, boolean isCustom) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.faceIndex = faceIndex;
		this.block = block;
		this.isCustom = isCustom;
	}
}
