package net.zallevel.dangerzone.block;

import java.util.Random;

import net.zallevel.dangerzone.entity.BlockEntity;
import net.zallevel.dangerzone.entity.Particle;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.particle.ParticleEngine;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.world.World;

/**
 * <p>
 * The 'Block' superclass.
 * <p>
 * Contains basic info, and some defaults.
 */
public class Block {	

	/** String identifier for the Block... Should be unique. Example: DZ2:Dirt for Dangerzone2's Dirt.*/
	public final String blockTag;
	
	/** Texture used for every face unless {@link #getTexturePath(int)} is overridden. */
	public String texturePath;

	/** The break sound of the material of the block. E.g., DZ2:breakGround for blocks such as Sand and Dirt, etc.*/
	public String breaksound;
	
	/** The material of the block. */
	public String material;
	
	/**
	 * Creates a {@link Block} with the given tag and default sounds and material.
	 */
	public Block(String blockTag) {
		this.blockTag = blockTag;
		this.breaksound = "DZ2:breakBlock";
		this.placesound = "DZ2:placeBlock";
		this.material = "DZ2:material_stone";
		
		// Counted on every construction, registered or not, so even a block built only for a
		// lookup raises Blocks.blockLimit.
		Blocks.blockLimit++;
	}

	public Block(String blockTag, String texturePath) {
		this(blockTag);
		this.texturePath = texturePath;
	}	

	/**
	 * Renders the {@link Block}, face by face.
	 */
	public void render(Tesselator t, World w, int layer, int x, int y, int z) {
		// Face index and neighbour offset go together: 0 is y-1, 1 is y+1, 2 is z-1, 3 is z+1, 4
		// is x-1, 5 is x+1. Overrides must keep this pairing.
		if (shouldRenderFace(w, x, y - 1, z, layer, 0))
			renderFace(t, x, y, z, 0);
		if (shouldRenderFace(w, x, y + 1, z, layer, 1))
			renderFace(t, x, y, z, 1);
		if (shouldRenderFace(w, x, y, z - 1, layer, 2))
			renderFace(t, x, y, z, 2);
		if (shouldRenderFace(w, x, y, z + 1, layer, 3))
			renderFace(t, x, y, z, 3);
		if (shouldRenderFace(w, x - 1, y, z, layer, 4))
			renderFace(t, x, y, z, 4);
		if (shouldRenderFace(w, x + 1, y, z, layer, 5))
			renderFace(t, x, y, z, 5);
	}
	
	/**
	 * Calculates if a face facing (x y z) should be rendered in the layer (layer) for world 'w'.
	 */
	public boolean shouldRenderFace(World w, int x, int y, int z, int layer, int face) {

		// With culling off, only the neighbour's light decides. layer is folded to 0 or 1, so any
		// layer other than 1 acts like 0. Example: a lit neighbour gives 1^0, drawn in layer 0; in
		// layer 1 it gives 1^1 = 0, skipped.
		if(!shouldCullFace(face)){
			boolean neighbourLit = w.isLit(w.localPlayer.dimension, x, y, z);
			layer = layer == 1 ? 1 : 0;
			int litBit = neighbourLit ? 1 : 0;
			return (litBit ^ layer) != 0;
		}

		// Only mode 1 reads this block, and it treats null as not matching.
		int idWhereFacing = w.getBlock(w.localPlayer.dimension, x, y, z);
		Block blockWhereFacing = Blocks.getBlockByID(idWhereFacing);
		int cullingMode = this.getCullingMode();

		switch(cullingMode) {
		// Unknown modes fall into case 0. == binds tighter than ^, so this is isLit XOR (layer ==
		// 1).
		default: case 0: //decides from the neighbouring block's solidity and light
			return !w.isSolidBlock(w.localPlayer.dimension, x, y, z)
			&& (w.isLit(w.localPlayer.dimension, x, y, z) ^ layer == 1);
		case 1: //culls against a neighbour with the same tag, else decides from light. Useful for transparent blocks like glass/leaves.
			boolean cullThisFace = blockWhereFacing != null && blockWhereFacing.blockTag.equals(blockTag);
			return !cullThisFace && (w.isLit(w.localPlayer.dimension, x, y, z) ^ layer == 1);
		case 2: //decides from light level
			return w.isLit(w.localPlayer.dimension, x, y, z) ^ layer == 1;
		}
	}

	/**
	 * Renders a block's face (face), 0 through 5 (axis-oriented, not NSEW). Rendered with textures.
	 */
	public void renderFace(Tesselator t, int x, int y, int z, int face) {
		float uvx0 = 0;
		float uvx1 = 1;
		float uvy0 = 0;
		float uvy1 = 1;
		
		float x0 = x + 0;
		float x1 = x + 1;
		float y0 = y + 0;
		float y1 = y + 1;
		float z0 = z + 0;
		float z1 = z + 1;
		// Four corners per face with UV from 0 to 1, so the whole texture covers one face. A face
		// outside 0 to 5 adds no vertices.
		if (face == 0) {
			t.addVertexWithUV(x0, y0, z1, uvx0, uvy1);
			t.addVertexWithUV(x0, y0, z0, uvx0, uvy0);
			t.addVertexWithUV(x1, y0, z0, uvx1, uvy0);
			t.addVertexWithUV(x1, y0, z1, uvx1, uvy1);
		}
		if (face == 1) {
			t.addVertexWithUV(x1, y1, z1, uvx1, uvy1);
			t.addVertexWithUV(x1, y1, z0, uvx1, uvy0);
			t.addVertexWithUV(x0, y1, z0, uvx0, uvy0);
			t.addVertexWithUV(x0, y1, z1, uvx0, uvy1);
		}
		if (face == 2) {
			t.addVertexWithUV(x0, y1, z0, uvx1, uvy0);
			t.addVertexWithUV(x1, y1, z0, uvx0, uvy0);
			t.addVertexWithUV(x1, y0, z0, uvx0, uvy1);
			t.addVertexWithUV(x0, y0, z0, uvx1, uvy1);
		}
		if (face == 3) {
			t.addVertexWithUV(x0, y1, z1, uvx0, uvy0);
			t.addVertexWithUV(x0, y0, z1, uvx0, uvy1);
			t.addVertexWithUV(x1, y0, z1, uvx1, uvy1);
			t.addVertexWithUV(x1, y1, z1, uvx1, uvy0);
		}
		if (face == 4) {
			t.addVertexWithUV(x0, y1, z1, uvx1, uvy0);
			t.addVertexWithUV(x0, y1, z0, uvx0, uvy0);
			t.addVertexWithUV(x0, y0, z0, uvx0, uvy1);
			t.addVertexWithUV(x0, y0, z1, uvx1, uvy1);
		}
		if (face == 5) {
			t.addVertexWithUV(x1, y0, z1, uvx0, uvy1);
			t.addVertexWithUV(x1, y0, z0, uvx1, uvy1);
			t.addVertexWithUV(x1, y1, z0, uvx1, uvy0);
			t.addVertexWithUV(x1, y1, z1, uvx0, uvy0);
		}
	}

	/**
	 * Renders a block's face (face), 0 through 5 (axis-oriented, not NSEW). Rendered with no textures.
	 */
	public void renderFaceNoTexture(Tesselator t, int x, int y, int z, int face) {
		float x0 = x + 0;
		float x1 = x + 1;
		float y0 = y + 0;
		float y1 = y + 1;
		float z0 = z + 0;
		float z1 = z + 1;
		// Same corner order per face as renderFace, so textured and untextured quads line up.
		if (face == 0) {
			t.addVertex(x0, y0, z1);
			t.addVertex(x0, y0, z0);
			t.addVertex(x1, y0, z0);
			t.addVertex(x1, y0, z1);
		}
		if (face == 1) {
			t.addVertex(x1, y1, z1);
			t.addVertex(x1, y1, z0);
			t.addVertex(x0, y1, z0);
			t.addVertex(x0, y1, z1);
		}
		if (face == 2) {
			t.addVertex(x0, y1, z0);
			t.addVertex(x1, y1, z0);
			t.addVertex(x1, y0, z0);
			t.addVertex(x0, y0, z0);
		}
		if (face == 3) {
			t.addVertex(x0, y1, z1);
			t.addVertex(x0, y0, z1);
			t.addVertex(x1, y0, z1);
			t.addVertex(x1, y1, z1);
		}
		if (face == 4) {
			t.addVertex(x0, y1, z1);
			t.addVertex(x0, y1, z0);
			t.addVertex(x0, y0, z0);
			t.addVertex(x0, y0, z1);
		}
		if (face == 5) {
			t.addVertex(x1, y0, z1);
			t.addVertex(x1, y0, z0);
			t.addVertex(x1, y1, z0);
			t.addVertex(x1, y1, z1);
		}
	}
	
	/**
	 * Returns the {@link Block}'s tile AABB.
	 */
	public AABB getTileAABB(int x, int y, int z) {
		// Unit cube from the block's low corner. BlockAir returns null here, so callers must allow
		// null.
		return new AABB(x, y, z, x + 1, y + 1, z + 1);
	}
	
	/**
	 * @return {@link Block}'s AABB.
	 */
	public AABB getAABB(int x, int y, int z) {
		// Collision box; plants and clouds return null here while keeping the full tile box.
		return new AABB(x, y, z, x + 1, y + 1, z + 1);
	}
	
	public boolean blocksLight() {
		return true;
	}
	
	public boolean isSolid() {
		return true;
	}

	public boolean isPlant() {
		return false;
	}
	
	public boolean isExplosionResistant() {
		return false;
	}
	
	/** String identifier for the sound played when placing a Block. Example: DZ2:placeBlock for Dangerzone2's placeBlock sound.*/
	public String placesound;
	
	/**
	 * Is this {@link Block} right clickable? If true, {@link #onRightClick(World, int, int, int)} is used.
	 */
	public boolean isRightClickable() {
		return false;
	}
	
	/**
	 * Called when the {@link Block} is right-clicked.
	 * 
	 * @param w The {@link World} the block is in.
	 * @param x The x of the rightClicked {@link Block}.
	 * @param y The y of the rightClicked {@link Block}.
	 * @param z The z of the rightClicked {@link Block}.
	 */
	public void onRightClick(World w, int x, int y, int z) {
		return;
	}

	/**
	 * Called after the {@link Block} has been placed by the player. Does nothing by default.
	 */
	public void onBlockPlaced(World world, int x, int y, int z) {
	}
	
	/**
	 * Called when the {@link Block} ticks. Does nothing by default.
	 * 
	 * @param level The {@link World} the block is in.
	 * @param x The x of the ticking {@link Block}.
	 * @param y The y of the ticking {@link Block}.
	 * @param z The z of the ticking {@link Block}.
	 * @param random The random instance to use.
	 */
	public void tick(World level, int x, int y, int z, Random random) {
		return;
	}
	
	/**
	 * Whether the {@link Block} uses its own model instead of a plain cube.
	 */
	public boolean hasCustomModel() {
		return false;
	}
	
	/**
	 * The texture for a face, 0 through 5, 0 for down, 1 for up, etc.
	 * 
	 * @param face
	 * @return A String that represents the texture's path.
	 */
	public String getTexturePath(int face) {
		return texturePath;
	}

	/** Returns the ID of the block dropped when broken; by default this block's own ID. */
	public int getBlockDrop(World w, int x, int y, int z) {
		// Looks up the ID from the tag on each call, so blockTag must be registered.
		return Blocks.getBlockID(blockTag);
	}
	
	/** Returns the ID of the item dropped when broken. Returns 0 by default. (no item) */
	public int getItemDrop(World w, int x, int y, int z) {
		return 0;
	}
	
	/** Returns how many drops it drops. Returns 1 by default. */
	public int getDropCount(World w, int x, int y, int z) {
		return 1;
	}
	
	/** If false, then it won't be attempted to cull the block, or rather the face, relative to the face of the tile next to it. e.g. Stone next to stone won't render faces between each other.*/
	public boolean shouldCullFace(int face) {
		return true;
	}
	
	/**
	 * An integer that represents the mode for culling.
	 * <br> Decides if a face facing (x y z) should be rendered in the layer (layer) for world 'w'.
	 * <p>
	 * 0 (and any other value): decides from the neighbouring block's solidity and light
	 * 1: decides from light, but never renders against a neighbour with the same tag
	 * 2: decides from light level
	 */
	public int getCullingMode() {
		return 0;
	}
	
	/** If true, the block can't be hit. */
	public boolean noHit() {
		return false;
	}
	
	/** Returns the break sound of the {@link Block}.
	 */
	public String getBlockSounds(String blocktag){
		// The blocktag argument is not read; the field is returned as is, which is null for air.
		return this.breaksound;
	}
	
	public String getMaterial(String blocktag){
		return material;
	}

	/**
	 * Destroys a block, adds particles to the {@link ParticleEngine}, and spawns a {@link BlockEntity} of the dropped block.
	 * @param world The {@link World} whose entity list the {@link BlockEntity} is added to.
	 * @param x X of the {@link Block} being destroyed.
	 * @param y Y of the {@link Block} being destroyed.
	 * @param z Z of the {@link Block} being destroyed.
	 * @param pEngine {@link ParticleEngine} that the {@link Particle}s of the destroyed {@link Block} will be added to.
	 */
	public void destroy(World world, int x, int y, int z, ParticleEngine pEngine) {
		// ppe particles per axis, ppe³ in total; 0 or less gives none. Example: with 4 there are
		// 64 particles, placed at 0.125, 0.375, 0.625 and 0.875 along each axis.
		byte ppe = ToyBox.BLOCK_DROP_PARTICLES;
		for (int xx = 0; xx < ppe; xx++)
            for (int yy = 0; yy < ppe; yy++)
                for (int zz = 0; zz < ppe; zz++) {
                    float xp = x + (xx + 0.5f) / ppe;
                    float yp = y + (yy + 0.5f) / ppe;
                    float zp = z + (zz + 0.5f) / ppe;
                    // Velocity is the offset from the block centre, each part between -0.5 and
                    // 0.5, so particles spread outward. Reads the texturePath field, not
                    // getTexturePath(face).
                    pEngine.add(new Particle(world, xp, yp, zp, xp - x - 0.5f, yp - y - 0.5f, zp - z - 0.5f, this.texturePath));
                }
		 // The drop is the block whose ID getBlockDrop returns, in getDropCount units; getItemDrop
		 // is not called here.
		 world.entities.add(new BlockEntity(world, x, y, z, Blocks.getBlockByID(getBlockDrop(world, x, y, z)), getDropCount(world, x, y, z)));
	}
	
}
