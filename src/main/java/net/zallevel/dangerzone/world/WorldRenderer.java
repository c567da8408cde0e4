/*
 * Keeps a map from ChunkPos to render Chunk. updateDirtyChunks rebuilds that map from the world's
 * loaded chunks around the player and then rebuilds the first few dirty ones in DirtyChunkSorter's
 * order. render draws one layer of each chunk whose box passes the current frustum. The
 * IWorldListener callbacks only mark chunks dirty, so their changes appear once a later
 * updateDirtyChunks reaches them. Both updateDirtyChunks and render read the GL matrices through
 * Frustum, so the camera transform must already be set when they run.
 */
package net.zallevel.dangerzone.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.ChunkPos;
import net.zallevel.dangerzone.world.chunk.DirtyChunkSorter;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.dimension.Dimension;

/**
 * Keeps a render {@link Chunk} for each loaded chunk of the player's dimension within the render
 * distance, rebuilds a few dirty ones a frame, and draws the ones in view.
 */
public class WorldRenderer implements IWorldListener {
	/**
	 * Caps the rebuilds in one call; any other dirty chunks stay dirty for later frames.
	 */
	private static final int REBUILDS_PER_FRAME = 4;

	private final World world;
	private final Map<ChunkPos, Chunk> chunks = new HashMap<>();
	private DirtyChunkSorter sorter;

	public WorldRenderer(World world) {
		this.world = world;
	}

	/** Matches the render chunks to the loaded ones, then rebuilds the dirtiest few. */
	public void updateDirtyChunks(Player player) {
		Dimension d = player.dimension;
		int rd = world.getRenderDistance();
		// floorDiv keeps negative positions right: x = -1.5 floors to -2, and floorDiv(-2, 16) is
		// -1, where plain division would give 0.
		int pcx = Math.floorDiv((int) Math.floor(player.x), Chunk.SIZE);
		int pcy = Math.floorDiv((int) Math.floor(player.y), Chunk.SIZE);
		int pcz = Math.floorDiv((int) Math.floor(player.z), Chunk.SIZE);

		Map<ChunkPos, WorldChunk> loaded = new HashMap<>();
		for (WorldChunk c : world.getLoadedChunks()) {
			// The range is a cube of chunks, not a sphere: with rd 2 it is up to 5x5x5 chunks.
			if (c.dimension == d && Math.abs(c.chunkX - pcx) <= rd && Math.abs(c.chunkY - pcy) <= rd && Math.abs(c.chunkZ - pcz) <= rd) {
				loaded.put(new ChunkPos(d, c.chunkX, c.chunkY, c.chunkZ), c);
			}
		}
		// Render chunks that are out of range or unloaded have their display lists freed before
		// removal, so the lists are not left allocated.
		for (Iterator<Map.Entry<ChunkPos, Chunk>> it = chunks.entrySet().iterator(); it.hasNext();) {
			Map.Entry<ChunkPos, Chunk> e = it.next();
			if (!loaded.containsKey(e.getKey())) {
				e.getValue().dispose();
				it.remove();
			}
		}
		for (ChunkPos pos : loaded.keySet()) {
			// A new Chunk starts dirty, so the rebuild step below picks it up.
			if (!chunks.containsKey(pos)) chunks.put(pos, new Chunk(world, d, pos.x, pos.y, pos.z));
		}

		List<Chunk> dirty = new ArrayList<>();
		for (Chunk c : chunks.values()) {
			if (c.dirty) dirty.add(c);
		}
		// Returning here skips reading the frustum from GL when nothing needs rebuilding.
		if (dirty.isEmpty()) return;
		// The sorter is created once and then refreshed with the current player and view on each
		// call.
		if (sorter == null) sorter = new DirtyChunkSorter(player, Frustum.getFrustum());
		else sorter.update(player, Frustum.getFrustum());
		dirty.sort(sorter);
		for (int i = 0; i < Math.min(REBUILDS_PER_FRAME, dirty.size()); i++) {
			dirty.get(i).rebuild();
		}
	}

	/**
	 * Draws only the given layer's display list, and skips chunks whose box lies wholly outside
	 * the view volume.
	 */
	public void render(Player player, int layer) {
		Frustum frustum = Frustum.getFrustum();
		for (Chunk c : chunks.values()) {
			if (frustum.isVisible(c.aabb)) c.render(layer);
		}
	}

	/**
	 * Converts block coordinates to chunk coordinates. A position that has no render chunk is
	 * ignored.
	 */
	private void setDirty(Dimension d, int x, int y, int z) {
		Chunk c = chunks.get(new ChunkPos(d, Math.floorDiv(x, Chunk.SIZE), Math.floorDiv(y, Chunk.SIZE), Math.floorDiv(z, Chunk.SIZE)));
		if (c != null) c.setDirty();
	}

	/**
	 * Marks the chunks holding the 27 blocks around and including the tile. A tile at x = 15 also
	 * dirties the chunk that starts at x 16. The same chunk may be marked many times, which
	 * setDirty allows.
	 */
	@Override
	public void tileChanged(Dimension dimension, int x, int y, int z) {
		// Neighbours' faces against this tile may change too.
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				for (int dz = -1; dz <= 1; dz++)
					setDirty(dimension, x + dx, y + dy, z + dz);
	}

	/**
	 * Example: a column at x = 16 dirties chunks with x0 0 (0 <= 17 and 15 < 16) and x0 16, but
	 * not x0 32.
	 */
	@Override
	public void lightColumnChanged(Dimension dimension, int x, int z, int y0, int y1) {
		// Faces that look into the column between the two depths, from it or beside it, change layer.
		int lo = Math.min(y0, y1), hi = Math.max(y0, y1);
		for (Chunk c : chunks.values()) {
			if (c.dimension == dimension && c.x0 <= x + 1 && x - 1 < c.x0 + Chunk.SIZE && c.z0 <= z + 1 && z - 1 < c.z0 + Chunk.SIZE
					&& c.y0 <= hi && lo <= c.y0 + Chunk.SIZE) c.setDirty();
		}
	}

	/**
	 * Every chunk is then rebuilt over later frames, REBUILDS_PER_FRAME at a time.
	 */
	@Override
	public void allChanged() {
		for (Chunk c : chunks.values()) c.setDirty();
	}

	/**
	 * The next updateDirtyChunks creates fresh chunks for whatever is loaded.
	 */
	public void clearRenderChunks() {
		for (Chunk c : chunks.values()) c.dispose();
		chunks.clear();
	}
}
