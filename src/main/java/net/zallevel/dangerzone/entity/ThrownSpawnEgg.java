package net.zallevel.dangerzone.entity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.zallevel.dangerzone.client.DZ2Base;
import net.zallevel.dangerzone.item.Item;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.utils.DZ2Crash;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

public class ThrownSpawnEgg extends Throwable {

    private Class<? extends Entity> ent;
    private int id;

    public ThrownSpawnEgg(World world, float x, float y, float z, float dx, float dy, float dz, Class<? extends Entity> ent, Item item) {
        super(world, x, y, z, dx, dy, dz); // Calling the constructor of Throwable
        // Replaces the position set by the parent constructor, one unit lower. onHit adds 1.0 back
        // when spawning.
        this.setPos(x, y - 1.0f, z); // Start one unit lower
        this.ent = ent; // Store the entity class
        this.id = Items.getItemID(item.itemTag);
        // The egg is textured with its item's texture path.
        this.texture = Items.getItemById(id).texturePath;
    }

    @Override
    public void onHit() {
        // Spawn the entity at the position where the throwable hit
        try {
            // The spawned class needs a public (World, float, float, float) constructor. Any
            // reflection failure goes to the crash report instead of spawning.
            world.entities.add(createInstance(ent, world, x, y + 1.0f, z));
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            DZ2Crash.crashReport(e);
        }
    }

    // Utility method to create an instance of the given class with the provided arguments
    public static <T extends Entity> Entity createInstance(Class<? extends Entity> entityClass, World world, float x, float y, float z)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // getConstructor matches only public constructors with exactly these parameter types,
        // primitive floats included.
        Class<?>[] parameterTypes = new Class<?>[]{World.class, float.class, float.class, float.class};
        Constructor<? extends Entity> constructor = entityClass.getConstructor(parameterTypes);
        // An exception thrown inside the constructor arrives wrapped in InvocationTargetException.
        return constructor.newInstance(world, x, y, z);
    }


    @Override
    public void remove() {
        this.removed = true;
    }

    @Override
    public void render(float partialTicks) {
        // Enable textures
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // Bind the texture
        Textures.bindNearest(this.texture);

        // Render the entity
        GL11.glPushMatrix();
        GL11.glTranslatef(this.xo + (this.x - this.xo) * partialTicks, this.yo + (this.y - this.yo) * partialTicks, this.zo + (this.z - this.zo) * partialTicks);
        // Drawn with the dynamite model, bound to the egg item's texture, at sixteen pixels a block.
        GL11.glScalef(1 / 16F, 1 / 16F, 1 / 16F);
        DZ2Base.dynamiteModel.render(partialTicks);
        GL11.glPopMatrix();

        // Disable textures
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }
}
