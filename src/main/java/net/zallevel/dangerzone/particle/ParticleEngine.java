/*
 * Holds the world's live particles, advances them each tick and draws them as camera-facing quads.
 * add appends non-null particles to a copy-on-write list, and tick advances each one and drops
 * those that are removed or null. render keeps only the particles of the requested light layer,
 * groups them by texture path, and draws each group in one Tesselator batch after binding its
 * texture. Every particle gets the same orientation vectors, derived from the player's yaw and
 * pitch.
 */
package net.zallevel.dangerzone.particle;

import static org.lwjgl.opengl.GL11.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.zallevel.dangerzone.entity.Particle;
import net.zallevel.dangerzone.entity.Player;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

public class ParticleEngine {
    protected World world;
    /**
     * Copy-on-write lets render's for-each read a snapshot while tick or add change the list; each
     * write copies the backing array.
     */
    public List<Particle> particles = new CopyOnWriteArrayList<>();

    public ParticleEngine(World world) {
        this.world = world;
    }

    public void add(Particle particle) {
        if (particle != null) {
            particles.add(particle);
        }
    }

    public void tick() {
        // After remove(i--), i steps back so the element shifted into slot i is not skipped:
        // removing index 2 of 5 sets i to 1, the loop raises it to 2, which now holds the former
        // index 3.
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);
            if (particle != null) {
                particle.tick();
                if (particle.removed) {
                    particles.remove(i--);
                }
            } else {
                particles.remove(i--);
            }
        }
    }

    public void render(Player player, float a, int layer) {
        GL11.glEnable(GL_TEXTURE_2D);

        // Camera-facing axes from yRot and xRot in degrees; for yRot 0 and xRot 0 this gives xa
        // -1, za 0, xa2 0, za2 0 and ya 1.
        float xa = -(float) Math.cos(player.yRot * Math.PI / 180);
        float za = -(float) Math.sin(player.yRot * Math.PI / 180);
        float xa2 = -za * (float) Math.sin(player.xRot * Math.PI / 180);
        float za2 = xa * (float) Math.sin(player.xRot * Math.PI / 180);
        float ya = (float) Math.cos(player.xRot * Math.PI / 180);

        // Group particles by texture
        Map<String, List<Particle>> particlesByTexture = new HashMap<>();
        for (Particle particle : particles) {
            // == binds tighter than ^, so this is isLit() XOR (layer == 1): lit particles pass
            // when layer is not 1, unlit ones only when layer is 1.
            if (particle != null && particle.isLit() ^ layer == 1) {
                // A null texture goes into the empty-string group, which is drawn without binding
                // any texture.
                String tex = particle.tex != null ? particle.tex : "";
                particlesByTexture.computeIfAbsent(tex, k -> new ArrayList<>()).add(particle);
            }
        }

        Tesselator tess = Tesselator.INSTANCE;
        GL11.glColor4f(0.8f, 0.8f, 0.8f, 1);

        // Render each texture group
        for (Map.Entry<String, List<Particle>> entry : particlesByTexture.entrySet()) {
            if (!entry.getKey().isEmpty()) {
                Textures.bindNearest(entry.getKey());
            }
            
            // One begin and flush per group, so every quad in the batch is drawn with the texture
            // bound just above.
            tess.begin(GL_QUADS);
            for (Particle particle : entry.getValue()) {
                particle.render(tess, a, xa, ya, za, xa2, za2);
            }
            tess.flush();
        }

        GL11.glDisable(GL_TEXTURE_2D);
    }
}
