package net.zallevel.dangerzone.world.chunk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.FaceToRender;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.dimension.Dimension;

import org.lwjgl.opengl.GL11;

/**
 * The drawing of one 16x16x16 chunk: a display list for each layer, 0 for the lit faces and 1
 * for the unlit ones, drawn darker. Faces are grouped by texture so each group binds it once.
 */
public class Chunk {
	public static final int SIZE = 16;
	private static final int LAYERS = 2;
	/** Brightness by face: bottom, top, the two z sides, the two x sides. */
	private static final float[] FACE_SHADE = { 0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F };
	private static final float UNLIT_SHADE = 0.5F;

	public final World world;
	public final Dimension dimension;
	public final int x0, y0, z0;
	public AABB aabb;
	public long dirtiedTime;
	public boolean dirty = true;
	private final int lists;

	public Chunk(World world, Dimension dimension, int chunkX, int chunkY, int chunkZ) {
		this.world = world;
		this.dimension = dimension;
		this.x0 = chunkX * SIZE;
		this.y0 = chunkY * SIZE;
		this.z0 = chunkZ * SIZE;
		this.aabb = new AABB(x0, y0, z0, x0 + SIZE, y0 + SIZE, z0 + SIZE);
		this.lists = GL11.glGenLists(LAYERS);
		this.dirtiedTime = System.currentTimeMillis();
	}

	public void setDirty() {
		if (!dirty) dirtiedTime = System.currentTimeMillis();
		dirty = true;
	}

	public void rebuild() {
		dirty = false;
		ChunkCache cache = new ChunkCache(dimension, world, x0, y0, z0, x0 + SIZE - 1, y0 + SIZE - 1, z0 + SIZE - 1);
		for (int layer = 0; layer < LAYERS; layer++) {
			Map<String, List<FaceToRender>> faces = collectFaces(cache, layer);
			// Load every texture now: an upload inside the list would be recorded, not done.
			for (String tex : faces.keySet()) Textures.bindNearest(tex);

			GL11.glNewList(lists + layer, GL11.GL_COMPILE);
			Tesselator t = Tesselator.INSTANCE;
			for (Map.Entry<String, List<FaceToRender>> group : faces.entrySet()) {
				Textures.bindNearest(group.getKey());
				t.begin(GL11.GL_QUADS);
				for (FaceToRender f : group.getValue()) {
					if (f.isCustom) continue;
					float shade = FACE_SHADE[f.faceIndex] * (layer == 1 ? UNLIT_SHADE : 1.0F);
					t.setColor(shade, shade, shade);
					f.block.renderFace(t, f.x, f.y, f.z, f.faceIndex);
				}
				t.flush();
				// Custom models begin and flush on their own.
				for (FaceToRender f : group.getValue()) {
					if (f.isCustom) f.block.render(t, world, layer, f.x, f.y, f.z);
				}
			}
			GL11.glEndList();
		}
	}

	/** Every face that Block's own rules draw in this layer, by texture path. */
	private Map<String, List<FaceToRender>> collectFaces(ChunkCache cache, int layer) {
		Map<String, List<FaceToRender>> faces = new LinkedHashMap<>();
		for (int x = x0; x < x0 + SIZE; x++) {
			for (int y = y0; y < y0 + SIZE; y++) {
				for (int z = z0; z < z0 + SIZE; z++) {
					if (cache.getBlock(dimension, x, y, z) == 0) continue;
					Block block = cache.getBlockObject(dimension, x, y, z);
					if (block == null) continue;
					if (block.hasCustomModel()) {
						group(faces, block.getTexturePath(1)).add(new FaceToRender(x, y, z, -1, block, true));
						continue;
					}
					for (int face = 0; face < 6; face++) {
						int nx = x + (face == 4 ? -1 : face == 5 ? 1 : 0);
						int ny = y + (face == 0 ? -1 : face == 1 ? 1 : 0);
						int nz = z + (face == 2 ? -1 : face == 3 ? 1 : 0);
						if (block.shouldRenderFace(world, nx, ny, nz, layer, face)) {
							group(faces, block.getTexturePath(face)).add(new FaceToRender(x, y, z, face, block, false));
						}
					}
				}
			}
		}
		return faces;
	}

	private static List<FaceToRender> group(Map<String, List<FaceToRender>> faces, String tex) {
		return faces.computeIfAbsent(tex == null ? "" : tex, k -> new ArrayList<>());
	}

	public void render(int layer) {
		GL11.glCallList(lists + layer);
	}

	public double distanceToSqr(Player player) {
		double dx = player.x - (x0 + SIZE / 2.0);
		double dy = player.y - (y0 + SIZE / 2.0);
		double dz = player.z - (z0 + SIZE / 2.0);
		return dx * dx + dy * dy + dz * dz;
	}

	public void dispose() {
		GL11.glDeleteLists(lists, LAYERS);
	}
}
