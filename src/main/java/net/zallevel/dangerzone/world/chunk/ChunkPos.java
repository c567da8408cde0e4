/*
 * Serves as a map key for render chunks. Two positions are equal when they have the same Dimension
 * instance and the same three chunk coordinates, so separately built positions find the same
 * entry.
 */
package net.zallevel.dangerzone.world.chunk;

import java.util.Objects;

import net.zallevel.dangerzone.world.dimension.Dimension;

/**
 * A chunk's place: its dimension and its chunk coordinates.
 */
public class ChunkPos {
	public final Dimension dimension;
	public final int x, y, z;

	public ChunkPos(Dimension dimension, int x, int y, int z) {
		this.dimension = dimension;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChunkPos)) return false;
		ChunkPos p = (ChunkPos) o;
		// The dimension is compared by reference, not with equals.
		return dimension == p.dimension && x == p.x && y == p.y && z == p.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(dimension, x, y, z);
	}

	@Override
	public String toString() {
		return (dimension == null ? "null" : dimension.dimensionTag) + " [" + x + ", " + y + ", " + z + "]";
	}
}
