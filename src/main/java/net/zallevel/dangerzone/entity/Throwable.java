package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

/** Throwable entity class
 */
public class Throwable extends Entity {

    /**
     * Ensures hit() runs only once per throwable.
     */
    private boolean hasHit = false;
    public float dx, dy, dz;

    public Throwable(World world, float x, float y, float z, float dx, float dy, float dz) {
        super(world);
        this.setSize(0.5F, 0.5F);
        this.setPos(x, y, z);
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    @Override
    public void tick() {
        super.tick();

        // Apply gravity
        this.dy -= 0.04F;

        // Move entity
        this.move(this.dx, this.dy, this.dz);

        // Check for collisions and hit the entity if necessary
        if (!hasHit && (this.onGround || this.collidedX || this.collidedZ || this.collidedY)) {
            hit();
        } else {
            // Apply damping to velocity
            this.dx *= 0.98F;
            this.dy *= 0.98F;
            this.dz *= 0.98F;
        }
    }

    @Override
    public boolean noCol() {
        return true;
    }

    private void hit() {
        if (hasHit) return; // Prevent multiple hits
        hasHit = true;
        Sound.playDZ2Sound("explosion");
        // onHit runs before removal, so subclasses still see the impact position.
        onHit(); // Call custom hit handling
        this.remove();
    }

    /**
     * No-op by default. Subclasses override it to act on impact.
     */
    public void onHit() {
        // To be implemented in subclasses
    }

    @Override
    public void remove() {
        this.removed = true;
    }
}
