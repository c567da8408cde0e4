/*
 * Draws the world's entities for one light layer, skipping those whose bounding box is outside the
 * view frustum. Block entities are grouped by their block's texture path and drawn in one
 * Tesselator batch per texture. Other entities are drawn afterwards through their own render
 * method. Every Player that is not a LocalPlayer is drawn last, with no layer or frustum check.
 */
package net.zallevel.dangerzone.render;

import static org.lwjgl.opengl.GL11.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.entity.BlockEntity;
import net.zallevel.dangerzone.entity.Entity;
import net.zallevel.dangerzone.entity.LocalPlayer;
import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.Frustum;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

public class RenderEntities {

    private World world;

    public RenderEntities(World w) {
        world = w;
    }

    public void render(float a, int layer) {
        Frustum frustum = Frustum.getFrustum();
        GL11.glEnable(GL_TEXTURE_2D);

        // Group entities by texture
        Map<String, List<Entity>> entitiesByTexture = new HashMap<>();
        List<Entity> unbatchedEntities = new ArrayList<>();

        // First pass: group entities by their textures
        for (Entity entity : world.entities) {
            // Layer 0 selects lit entities; any other layer value selects unlit ones.
            boolean correctLayer = layer == 0 ? entity.isLit() : !entity.isLit();
            if (correctLayer && frustum.isVisible(entity.bb)) {
                if (entity instanceof BlockEntity) {
                    BlockEntity blockEntity = (BlockEntity) entity;
                    Block block = Blocks.getBlockByID(blockEntity.id);
                    // An unknown block id or a block with no texture path lands in the
                    // empty-string group, drawn without a texture bind.
                    String tex = (block != null && block.texturePath != null) ? block.texturePath : "";
                    entitiesByTexture.computeIfAbsent(tex, k -> new ArrayList<>()).add(entity);
                } else {
                    unbatchedEntities.add(entity);
                }
            }
        }

        // Render textured blocks
        Tesselator t = Tesselator.INSTANCE;
        for (Map.Entry<String, List<Entity>> entry : entitiesByTexture.entrySet()) {
            if (!entry.getKey().isEmpty()) {
                Textures.bindNearest(entry.getKey());
            }
            
            t.begin(GL_QUADS);
            for (Entity entity : entry.getValue()) {
                // The groups only ever receive BlockEntity instances, so this check just guards
                // the cast.
                if (entity instanceof BlockEntity) {
                    ((BlockEntity) entity).renderBatched(t, a);
                }
            }
            t.flush(); // Flush textured blocks before the unbatched entities
        }

        // Render unbatched entities
        for (Entity entity : unbatchedEntities) {
            entity.render(a);
        }

        // Render players
        for (Player p : world.players) {
            if (!(p instanceof LocalPlayer)) {
                p.render(a);
            }
        }

        GL11.glDisable(GL_TEXTURE_2D);
    }
}
