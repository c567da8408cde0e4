/*
 * Stores a world's voxel chunks in a concurrent map keyed by dimension and chunk coordinates.
 * Block, light and collision queries turn world coordinates into a chunk plus local offsets.
 * getChunk supplies chunks at once by reading disk or running the dimension's generators.
 * updateLoadedChunks instead queues the cube around the player on a daemon I/O pool and, when
 * saving is on, writes out and drops chunks outside that cube. pendingLoads and pendingSaves mark
 * positions with I/O in progress so one position is not submitted twice. shutdown saves all loaded
 * chunks and then stops the pool, so nothing can be queued after it.
 */
package net.zallevel.dangerzone.world;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.entity.Entity;
import net.zallevel.dangerzone.entity.LocalPlayer;
import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.utils.DZ2Crash;
import net.zallevel.dangerzone.world.chunk.Chunk;
import net.zallevel.dangerzone.world.chunk.ChunkPos;
import net.zallevel.dangerzone.world.chunk.WorldChunk;
import net.zallevel.dangerzone.world.dimension.Dimension;
import net.zallevel.dangerzone.world.dimension.Dimensions;
import net.zallevel.dangerzone.world.generate.chunk.ChunkGenerator;

public class World {

	public String worldName;
	public long worldSeed;
	/**
	 * A radius in chunks on each axis: 1 covers a 3x3x3 cube of 27 positions around the player's
	 * chunk.
	 */
	public int renderDistance = 1; // Number of chunks to keep loaded around
									// player

	public ArrayList<Entity> entities = new ArrayList<Entity>();
	public ArrayList<Player> players = new ArrayList<Player>();
	public LocalPlayer localPlayer;
	public WorldRenderer worldRenderer;

	private ArrayList<IWorldListener> levelListeners = new ArrayList<IWorldListener>();

	/**
	 * Units of loaded block volume that buy one random block tick in tick().
	 */
	private static final int TILE_UPDATE_INTERVAL = 400;
	// Thread-safe chunk storage - multiple threads can read/write
	private final ConcurrentHashMap<ChunkPos, WorldChunk> loadedChunks = new ConcurrentHashMap<>();

	/**
	 * Holds the leftover volume between tick() calls; after each subtraction it is below
	 * TILE_UPDATE_INTERVAL.
	 */
	private int unprocessed = 0;

	/**
	 * At least 2; with 8 processors this is 7, and the I/O pool below gets max(2, 3) = 3 threads.
	 */
	private static final int NUM_THREADS = Math.max(2, Runtime.getRuntime().availableProcessors() - 1);

	// Chunk loading/saving
	private final Set<ChunkPos> pendingLoads = ConcurrentHashMap.newKeySet();
	private final Set<ChunkPos> pendingSaves = ConcurrentHashMap.newKeySet();
	private Random rand = new Random();
	/**
	 * Static, so it is shared by every World and stays true once any world has run saveFinal.
	 */
	public static boolean donesaving = false;

	/**
	 * Daemon threads do not keep the JVM alive on their own, which is why shutdown waits for
	 * queued saves explicitly.
	 */
	private final ExecutorService ioExecutor = Executors.newFixedThreadPool(Math.max(2, NUM_THREADS / 2), r -> {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.setName("Chunk-IO-Thread");
		return t;
	});

	public World(String name) {
		this.worldName = name;
		if (ToyBox.ALWAYS_RANDOM_SEED) {
			worldSeed = rand.nextLong();
		} else {
			// The name's int hash is widened to a long, so worlds with the same name generate the
			// same terrain.
			worldSeed = name.hashCode();
		}
	}

	// Public API - thread-safe
	public WorldChunk getChunk(Dimension d, int chunkX, int chunkY, int chunkZ) {
		ChunkPos pos = new ChunkPos(d, chunkX, chunkY, chunkZ);
		WorldChunk chunk = loadedChunks.get(pos);

		if (chunk == null) {
			chunk = generateChunk(d, chunkX, chunkY, chunkZ);
			// Use putIfAbsent to avoid double-generation in rare race conditions
			WorldChunk existing = loadedChunks.putIfAbsent(pos, chunk);
			// Another thread stored a chunk first; its instance is kept and the one built here is
			// discarded, so all callers share one object.
			if (existing != null) {
				chunk = existing;
			}
		}

		return chunk;
	}

	/**
	 * Builds a chunk without storing it; getChunk does the insert.
	 */
	private WorldChunk generateChunk(Dimension d, int chunkX, int chunkY, int chunkZ) {
		ChunkPos pos = new ChunkPos(d, chunkX, chunkY, chunkZ);

		// Check if chunk is already being loaded
		if (pendingLoads.contains(pos)) {
			// Wait for load to complete
			try {
				// A load already in flight gets one 10 ms wait and one map check; if it still
				// hasn't landed, this thread loads or generates the chunk itself.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// Retry loading
			WorldChunk existing = loadedChunks.get(pos);
			if (existing != null) {
				return existing;
			}
		}

		// A chunk read from disk is used only when LOAD_GAME is set; otherwise the generators
		// build a fresh one.
		WorldChunk chunk = loadChunkSync(d, chunkX, chunkY, chunkZ);
		if (chunk != null && ToyBox.LOAD_GAME) {
			// Chunk already loaded from disk
			return chunk;
		}

		// Generate new chunk
		chunk = new WorldChunk(d, chunkX, chunkY, chunkZ);
		// Generators run in list order on the same chunk, so each sees what the earlier ones
		// wrote.
		for (ChunkGenerator gen : d.chunkGenerators) {
			gen.generateChunk(this, chunk, chunkX, chunkY, chunkZ, worldSeed, Chunk.SIZE);
		}
		return chunk;
	}

	// Call this from your render loop or update method
	public void updateLoadedChunks(Dimension d, double playerX, double playerY, double playerZ) {
		// Flooring keeps negative positions in the right chunk: x = -0.5 maps to chunk -1, where a
		// plain cast would give 0.
		int playerChunkX = (int) Math.floor(playerX / Chunk.SIZE);
		int playerChunkY = (int) Math.floor(playerY / Chunk.SIZE);
		int playerChunkZ = (int) Math.floor(playerZ / Chunk.SIZE);

		Set<ChunkPos> chunksToKeep = new HashSet<>();
		List<ChunkPos> chunksToLoad = new ArrayList<>();

		// Determine which chunks should be loaded
		for (int dx = -renderDistance; dx <= renderDistance; dx++) {
			for (int dz = -renderDistance; dz <= renderDistance; dz++) {
				for (int dy = -renderDistance; dy <= renderDistance; dy++) {
					int chunkX = playerChunkX + dx;
					int chunkY = playerChunkY + dy;
					int chunkZ = playerChunkZ + dz;

					ChunkPos pos = new ChunkPos(d, chunkX, chunkY, chunkZ);
					chunksToKeep.add(pos);

					// Queue chunks that are neither loaded nor pending
					if (!loadedChunks.containsKey(pos) && !pendingLoads.contains(pos)) {
						chunksToLoad.add(pos);
					}
				}
			}
		}

		// Sort by priority (closest to player first)
		chunksToLoad.sort((a, b) -> {
			// Manhattan distance in chunks; List.sort is stable, so ties keep loop order.
			int distA = Math.abs(a.x - playerChunkX) + Math.abs(a.y - playerChunkY) + Math.abs(a.z - playerChunkZ);
			int distB = Math.abs(b.x - playerChunkX) + Math.abs(b.y - playerChunkY) + Math.abs(b.z - playerChunkZ);
			return Integer.compare(distA, distB);
		});

		// Load chunks asynchronously
		for (ChunkPos pos : chunksToLoad) {
			// Only submits work, so right after this call the map can still lack nearby chunks,
			// and getChunk may build them synchronously.
			loadChunkAsync(pos.dimension, pos.x, pos.y, pos.z);
		}

		if (ToyBox.SAVE_GAME) {
			// Unload distant chunks asynchronously
			List<Map.Entry<ChunkPos, WorldChunk>> chunksToUnload = new ArrayList<>();
			for (Map.Entry<ChunkPos, WorldChunk> entry : loadedChunks.entrySet()) {
				// A chunk already being saved is not queued again.
				if (!chunksToKeep.contains(entry.getKey()) && !pendingSaves.contains(entry.getKey())) {
					chunksToUnload.add(entry);
				}
			}

			for (Map.Entry<ChunkPos, WorldChunk> entry : chunksToUnload) {
				saveChunkAsync(entry.getValue(), entry.getKey());
			}
		} else {
			// Without saving, distant chunks are dropped at once and any changes to them are lost.
			loadedChunks.keySet().retainAll(chunksToKeep);
		}
	}

	// Chunk generation

	private void loadChunkAsync(Dimension d, int chunkX, int chunkY, int chunkZ) {
		ChunkPos pos = new ChunkPos(d, chunkX, chunkY, chunkZ);

		// Don't load if already pending
		if (!pendingLoads.add(pos)) {
			return;
		}

		ioExecutor.submit(() -> {
			try {
				WorldChunk chunk = loadChunkFromDisk(d, chunkX, chunkY, chunkZ);
				if (chunk == null || !ToyBox.LOAD_GAME) {
					// Generate new chunk
					chunk = new WorldChunk(d, chunkX, chunkY, chunkZ);
					for (ChunkGenerator gen : d.chunkGenerators) {
						gen.generateChunk(this, chunk, chunkX, chunkY, chunkZ, worldSeed, Chunk.SIZE);
					}
					// putIfAbsent keeps a chunk that getChunk stored meanwhile rather than
					// overwriting it.
					loadedChunks.putIfAbsent(pos, chunk);
				} else {
					loadedChunks.putIfAbsent(pos, chunk);
				}
			} catch (Exception e) {
				System.err.println("Error loading chunk " + pos + ": " + e.getMessage());
				e.printStackTrace();
			} finally {
				// Releasing the claim in finally, even after an error, lets a later update queue
				// the position again.
				pendingLoads.remove(pos);
			}
		});
	}

	private void saveChunkAsync(WorldChunk chunk, ChunkPos pos) {
		if (!pendingSaves.add(pos)) {
			return;
		}

		ioExecutor.submit(() -> {
			try {
				saveChunkToDisk(chunk);
				// The entry is removed only after the write returns; a thrown write leaves it in
				// the map for a later update to retry.
				loadedChunks.remove(pos);
			} catch (Exception e) {
				System.err.println("Error saving chunk " + pos + ": " + e.getMessage());
				e.printStackTrace();
			} finally {
				pendingSaves.remove(pos);
			}
		});
	}

	// Synchronous version for when we need a chunk immediately
	private WorldChunk loadChunkSync(Dimension d, int chunkX, int chunkY, int chunkZ) {
		ChunkPos pos = new ChunkPos(d, chunkX, chunkY, chunkZ);
		// The mark lets generateChunk and updateLoadedChunks on other threads see the read in
		// progress.
		pendingLoads.add(pos);
		try {
			return loadChunkFromDisk(d, chunkX, chunkY, chunkZ);
		} finally {
			pendingLoads.remove(pos);
		}
	}

	private WorldChunk loadChunkFromDisk(Dimension d, int chunkX, int chunkY, int chunkZ) {
		try {
			// The directory and file naming must match saveChunkToDisk exactly, or saved chunks
			// are never found again.
			File chunkFile = new File(worldName + "/" + worldName + "_chunks",
					"chunk_" + Dimensions.getDimensionID(d.dimensionTag) + "_" + chunkX + "_" + chunkY + "_" + chunkZ + ".dat");
			if (!chunkFile.exists()) {
				return null;
			}

			// Format: gzip stream of the raw block bytes, then SIZE*SIZE light-depth ints in
			// x-major, z-minor order; a short file makes readFully throw.
			try (FileInputStream in = new FileInputStream(chunkFile);
					DataInputStream file = new DataInputStream(new GZIPInputStream(in))) {
				WorldChunk chunk = new WorldChunk(d, chunkX, chunkY, chunkZ);

				// Read blocks
				file.readFully(chunk.blocks);

				// Read light depths
				for (int x = 0; x < Chunk.SIZE; x++) {
					for (int z = 0; z < Chunk.SIZE; z++) {
						chunk.setLightDepth(x, z, file.readInt());
					}
				}

				return chunk;
			}
		} catch (Exception e) {
			// Any failure, including a missing or corrupt stream, yields null, and callers then
			// generate the chunk.
			e.printStackTrace();
			return null;
		}
	}

	// A failed write throws to the caller, which reports it and, when unloading, keeps the chunk.
	private void saveChunkToDisk(WorldChunk chunk) throws IOException {
		File chunkDir = new File(worldName, worldName + "_chunks");
		if (!chunkDir.exists()) {
			chunkDir.mkdirs();
		}

		File chunkFile = new File(chunkDir,
				"chunk_" + Dimensions.getDimensionID(chunk.dimension.dimensionTag) + "_" + chunk.chunkX + "_" + chunk.chunkY + "_" + chunk.chunkZ + ".dat");
		// FileOutputStream truncates an existing file; closing the GZIPOutputStream through
		// try-with-resources writes the gzip trailer.
		try (FileOutputStream out = new FileOutputStream(chunkFile);
				DataOutputStream file = new DataOutputStream(new GZIPOutputStream(out))) {
			// Write blocks
			file.write(chunk.blocks);

			// Write light depths
			for (int x = 0; x < Chunk.SIZE; x++) {
				for (int z = 0; z < Chunk.SIZE; z++) {
					file.writeInt(chunk.getLightDepth(x, z));
				}
			}
		}
	}

	/**
	 * Scans down from y-1 inside the one chunk holding (x, y, z) and returns the local y of the
	 * first non-zero block, or -1 if none lies below within that chunk.
	 */
	public int getSurfaceHeight(Dimension d, int x, int y, int z) {
		int chunkX = Math.floorDiv(x, Chunk.SIZE);
		int chunkY = Math.floorDiv(y, Chunk.SIZE);
		int chunkZ = Math.floorDiv(z, Chunk.SIZE);
		WorldChunk chunk = getChunk(d, chunkX, chunkY, chunkZ);
		int localX = Math.floorMod(x, Chunk.SIZE);
		int localY = Math.floorMod(y, Chunk.SIZE);
		int localZ = Math.floorMod(z, Chunk.SIZE);
		for (int y1 = localY - 1; y1 >= 0; y1--) {
			if (chunk.getBlock(localX, y1, localZ) != 0) {
				return y1;
			}
		}
		return -1;
	}

	/**
	 * Runs synchronously: each loaded chunk is written on the pool and the call blocks until each
	 * write finishes or times out; one failure is reported without stopping the rest.
	 */
	public void save() {
		if (ToyBox.SAVE_GAME) {
			try {
				File worlddir = new File(worldName);
				if (!worlddir.exists()) {
					worlddir.mkdirs();
				}
			} catch (Exception e) {
				DZ2Crash.crashReport(e);
			}

			// Submit a save task for each loaded chunk
			List<Future<?>> saveFutures = new ArrayList<>();
			for (WorldChunk chunk : loadedChunks.values()) {
				Future<?> future = ioExecutor.submit(() -> {
					try {
						saveChunkToDisk(chunk);
					} catch (Exception e) {
						DZ2Crash.crashReport(e);
					}
				});
				saveFutures.add(future);
			}

			// Wait for completion
			for (Future<?> future : saveFutures) {
				try {
					// The 30 s limit applies to each future separately, so the total wait can
					// exceed 30 s.
					future.get(30, TimeUnit.SECONDS);
				} catch (Exception e) {
					DZ2Crash.crashReport(e, "chunk save timeout");
				}
			}
		}
	}

	public void saveFinal() {
		save();
		// Set only after save() has returned.
		donesaving = true;
	}

	/**
	 * For each column in the x/z range, finds the topmost light blocker among loaded chunks
	 * sharing its chunk x/z and stores one above it as the light depth in each of those chunks;
	 * Integer.MIN_VALUE means no blocker was found. The y arguments are not read.
	 */
	public void calcLightDepths(Dimension d, int x0, int y0, int z0, int xSize, int ySize, int zSize) {
		// Update light depths across potentially multiple chunks
		for (int x = x0; x < x0 + xSize; x++) {
			for (int z = z0; z < z0 + zSize; z++) {
				int chunkX = Math.floorDiv(x, Chunk.SIZE);
				int chunkZ = Math.floorDiv(z, Chunk.SIZE);
				int localX = Math.floorMod(x, Chunk.SIZE);
				int localZ = Math.floorMod(z, Chunk.SIZE);

				// Find highest light blocker in this column
				int lightDepth = Integer.MIN_VALUE;

				// Every loaded chunk is scanned for this column. Inside each chunk the search
				// stops at its topmost blocker, and the worldY >= lightDepth test skips chunks
				// whose blocker lies below one already found. A blocker at world y 37 gives a
				// depth of 38.
				for (WorldChunk chunk : loadedChunks.values()) {
					if (chunk.chunkX == chunkX && chunk.chunkZ == chunkZ) {
						for (int localY = 15; localY >= 0; localY--) {
							int worldY = chunk.chunkY * Chunk.SIZE + localY;
							if (worldY >= lightDepth && isLightBlocker(d, x, worldY, z)) {
								lightDepth = worldY + 1;
								break;
							}
						}
					}
				}

				// Update chunk's light depth map
				int oldDepth = lightDepth;
				for (WorldChunk chunk : loadedChunks.values()) {
					if (chunk.chunkX == chunkX && chunk.chunkZ == chunkZ) {
						if (chunk.getLightDepth(localX, localZ) != lightDepth)
							oldDepth = chunk.getLightDepth(localX, localZ);
						chunk.setLightDepth(localX, localZ, lightDepth);
					}
				}
				if (oldDepth != lightDepth) {
					for (IWorldListener listener : levelListeners) {
						listener.lightColumnChanged(d, x, z, oldDepth, lightDepth);
					}
				}
			}
		}
	}

	public boolean isLightBlocker(Dimension d, int x, int y, int z) {
		// Block ids index Blocks.blocks directly; a null entry counts as not blocking light.
		Block tile = Blocks.blocks[getBlock(d, x, y, z)];
		return tile == null ? false : tile.blocksLight();
	}

	/**
	 * Collects the collision boxes of every block the box overlaps. Adding 1 before flooring the
	 * upper bounds makes them inclusive: x0 = 1.5, x1 = 3.2 covers blocks 1 to 3, and x1 = 3.0
	 * also reaches block 3.
	 */
	public ArrayList<AABB> getCubes(Dimension d, AABB box) {
		ArrayList<AABB> cubes = new ArrayList<AABB>();
		// Query collidable tiles across chunk boundaries
		if (cubes != null) {
			int x0 = (int) Math.floor(box.x0);
			int x1 = (int) Math.floor(box.x1 + 1);
			int y0 = (int) Math.floor(box.y0);
			int y1 = (int) Math.floor(box.y1 + 1);
			int z0 = (int) Math.floor(box.z0);
			int z1 = (int) Math.floor(box.z1 + 1);

			for (int x = x0; x < x1; x++) {
				for (int y = y0; y < y1; y++) {
					for (int z = z0; z < z1; z++) {
						Block tile = Blocks.blocks[getBlock(d, x, y, z)];
						if (tile != null) {
							AABB aabb = tile.getAABB(x, y, z);
							if (aabb != null)
								cubes.add(aabb);
						}
					}
				}
			}
			return cubes;
		} else
			return cubes;
	}

	/**
	 * Returns false, with no light update and no listener calls, when the block already has this
	 * type; the chunk is generated or loaded first if needed.
	 */
	public boolean setBlock(Dimension d, int x, int y, int z, int type) {
		int chunkX = Math.floorDiv(x, Chunk.SIZE);
		int chunkY = Math.floorDiv(y, Chunk.SIZE);
		int chunkZ = Math.floorDiv(z, Chunk.SIZE);
		WorldChunk chunk = getChunk(d, chunkX, chunkY, chunkZ);
		int localX = Math.floorMod(x, Chunk.SIZE);
		int localY = Math.floorMod(y, Chunk.SIZE);
		int localZ = Math.floorMod(z, Chunk.SIZE);
		if (type == chunk.getBlock(localX, localY, localZ))
			return false;
		chunk.setBlock(localX, localY, localZ, type);

		// Only the changed column is recomputed; the y passed here is ignored by calcLightDepths.
		calcLightDepths(d, x, 0, z, 1, 1, 1);

		for (IWorldListener listener : levelListeners) {
			listener.tileChanged(d, x, y, z);
		}
		return true;
	}

	/**
	 * Lit means at or above the column's light depth: a blocker at y 5 gives depth 6, so y 6 is
	 * lit and y 5 is not.
	 */
	public boolean isLit(Dimension d, int x, int y, int z) {
		int chunkX = Math.floorDiv(x, Chunk.SIZE);
		int chunkY = Math.floorDiv(y, Chunk.SIZE);
		int chunkZ = Math.floorDiv(z, Chunk.SIZE);
		WorldChunk chunk = getChunk(d, chunkX, chunkY, chunkZ);
		int localX = Math.floorMod(x, Chunk.SIZE);
		int localZ = Math.floorMod(z, Chunk.SIZE);

		int lightDepth = chunk.getLightDepth(localX, localZ);
		if (lightDepth == Integer.MIN_VALUE)
			return true;
		if (y >= lightDepth)
			return true;
		else
			return false;
	}

	/**
	 * Can generate or load the chunk as a side effect, so reads in unexplored areas are not free.
	 */
	public int getBlock(Dimension d, int x, int y, int z) {
		int chunkX = Math.floorDiv(x, Chunk.SIZE);
		int chunkY = Math.floorDiv(y, Chunk.SIZE);
		int chunkZ = Math.floorDiv(z, Chunk.SIZE);
		WorldChunk chunk = getChunk(d, chunkX, chunkY, chunkZ);
		int localX = Math.floorMod(x, Chunk.SIZE);
		int localY = Math.floorMod(y, Chunk.SIZE);
		int localZ = Math.floorMod(z, Chunk.SIZE);
		return chunk.getBlock(localX, localY, localZ);
	}

	public boolean isSolidBlock(Dimension d, int x, int y, int z) {
		Block block = Blocks.blocks[getBlock(d, x, y, z)];
		return block == null ? false : block.isSolid();
	}

	/**
	 * Compares each entity's floored position to the block coordinates; dimension is not
	 * considered.
	 */
	public boolean isEntityInBlock(int x, int y, int z) {
		for (Entity e : entities) {
			int ex = (int) Math.floor(e.x);
			int ey = (int) Math.floor(e.y);
			int ez = (int) Math.floor(e.z);
			if (ex == x && ey == y && ez == z)
				return true;
		}
		return false;
	}

	public void tick() {

		// With no chunks loaded, nothing accrues in unprocessed.
		if (loadedChunks.isEmpty())
			return;

		// Total blocks across all chunks
		int totalBlocks = loadedChunks.size() * Chunk.SIZE * Chunk.SIZE * Chunk.SIZE;

		// Scale ticks by total blocks
		unprocessed += totalBlocks;
		// The remainder is carried into the next call. 27 chunks add 110592, giving 276 ticks with
		// 192 left over, so every block is ticked about once per 400 calls.
		int ticks = unprocessed / TILE_UPDATE_INTERVAL;
		unprocessed -= ticks * TILE_UPDATE_INTERVAL;

		if (ticks == 0)
			return;

		// Snapshot of loaded chunks
		WorldChunk[] chunkArray = getLoadedChunks().toArray(new WorldChunk[0]);
		int numChunks = chunkArray.length;
		if (numChunks == 0)
			return;

		// Tick one random block in a random chunk for each tick due
		for (int t = 0; t < ticks; t++) {
			// Picks with replacement, so the same block can tick more than once in one call.
			WorldChunk chunk = chunkArray[rand.nextInt(numChunks)];
			int localX = rand.nextInt(Chunk.SIZE);
			int localY = rand.nextInt(Chunk.SIZE);
			int localZ = rand.nextInt(Chunk.SIZE);

			int blockId = chunk.getBlock(localX, localY, localZ);
			// Id 0 is skipped without looking up Blocks.blocks.
			if (blockId == 0)
				continue;

			Block block = Blocks.blocks[blockId];
			if (block != null) {
				int worldX = chunk.chunkX * Chunk.SIZE + localX;
				int worldY = chunk.chunkY * Chunk.SIZE + localY;
				int worldZ = chunk.chunkZ * Chunk.SIZE + localZ;
				block.tick(this, worldX, worldY, worldZ, rand);
			}
		}
	}

	/**
	 * A live view of the concurrent map, so iteration reflects loads and unloads happening on
	 * other threads.
	 */
	public Collection<WorldChunk> getLoadedChunks() {
		return loadedChunks.values();
	}

	public void addListener(IWorldListener levelListener) {
		levelListeners.add(levelListener);
	}

	public void removeListener(IWorldListener levelListener) {
		levelListeners.remove(levelListener);
	}

	// Configuration
	public void setRenderDistance(int distance) {
		this.renderDistance = distance;
	}

	public int getRenderDistance() {
		return renderDistance;
	}

	/**
	 * Saves before clearing so loaded changes reach disk; worldRenderer must be set before this
	 * call.
	 */
	public void clearChunks() {
		save();
		loadedChunks.clear();
		worldRenderer.clearRenderChunks();
		entities.clear();
	}

	public Entity addEntity(Entity e) {
		entities.add(e);
		return e;
	}

	// Call this when exiting game
	public void shutdown() {
		// Save everything SYNCHRONOUSLY before shutting down
		saveFinal();
		// Stops new submissions and lets queued async loads and saves run; after 30 s, or an
		// interrupt, the remaining tasks are cancelled.
		ioExecutor.shutdown();
		try {
			if (!ioExecutor.awaitTermination(30, TimeUnit.SECONDS)) {
				System.err.println("forcing shutdown");
				ioExecutor.shutdownNow();
			}
		} catch (InterruptedException e) {
			ioExecutor.shutdownNow();
			Thread.currentThread().interrupt();
		}
	}

}
