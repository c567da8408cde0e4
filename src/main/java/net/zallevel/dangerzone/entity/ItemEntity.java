/*
 * Drops an item into the world as a small entity that pops up with a random sideways push, falls
 * under gravity with drag, bounces on the ground and is removed once its lifetime runs out. After
 * a pickup countdown, each tick tests its box, grown by 0.5, against the client's player and hands
 * the stack to that player's inventory, removing itself only if the inventory accepts it.
 * Rendering draws the item's face as a bobbing billboard turned toward the player.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.item.Item;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.render.Tesselator;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

import org.lwjgl.opengl.GL11;

public class ItemEntity extends Entity {

	private float xd;
	private float yd;
	private float zd;
	private int age;
	private int lifetime;
	@SuppressWarnings("unused")
	private int id, pickupDelay;
	private float size;

	public ItemEntity(World world) {
		super(world);
	}

	public int count;

	/**
	 * The position is offset by 0.5 on each axis, so integer coordinates land at the centre of
	 * that unit cell. The item ID comes from the item's tag, and render and pickup then work from
	 * the ID alone.
	 */
	public ItemEntity(World level, float x, float y, float z, Item item, int count) {
		super(level);
		this.setSize(0.5F, 0.5F);
		this.heightOffset = this.bbHeight / 2.0F;
		this.setPos(x + 0.5F, y + 0.5F, z + 0.5F);
		// Sideways speed is random in [-0.1, 0.1) and upward speed starts at 0.2.
		this.xd = (float) (Math.random() * 0.2 - 0.1);
		this.yd = 0.2F;
		this.zd = (float) (Math.random() * 0.2 - 0.1);
		this.size = 2.5F;
		this.lifetime = 6000;
		this.pickupDelay = 20; // Ticks before the item can be picked up
		this.age = 0;
		this.onGround = false;
		
		// Get item ID
		this.id = Items.getItemID(item.itemTag);
		this.count = count;
	}

	@Override
	public void tick() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		
		this.age++;
		if (this.age >= this.lifetime) {
			this.remove();
			return;
		}

		// Gravity of 0.04 per tick is applied before moving, then 2% drag on each axis after it.
		this.yd -= 0.04F;
		this.move(this.xd, this.yd, this.zd);
		this.xd *= 0.98F;
		this.yd *= 0.98F;
		this.zd *= 0.98F;

		// Ground collision
		if (this.onGround) {
			this.xd *= 0.7F;
			this.zd *= 0.7F;
			// Each ground contact reverses and halves vertical speed, so -0.2 rebounds at 0.1, and
			// cuts horizontal slide to 70%.
			this.yd *= -0.5F;
		}

		// Handle pickup
		if (this.pickupDelay > 0) {
			this.pickupDelay--;
		} else {
			Player player = DZ2.getInstance().thePlayer;
			if (player != null && !player.removed && !this.removed) {
				AABB itemBox = this.getBoundingBox();
				if (itemBox != null) {
					// Expand the box for pickup radius
					itemBox = itemBox.expand(0.5F, 0.5F, 0.5F);
					AABB playerBox = player.getBoundingBox();
					
					if (playerBox != null && itemBox.intersects(playerBox)) {
						this.onPlayerPickup(player);
					}
				}
			}
		}
	}

	private void onPlayerPickup(Player player) {
	    // The entity is removed only when addItem returns true; otherwise it stays and the overlap
	    // test repeats on every later tick.
	    if (DZ2.getInstance().thePlayer.inventory.addItem(this.id, count, false)) {
	        if (ToyBox.DEBUG_PRINTS) {
	            System.out.println("EntityItem picked up by player: ID=" + this.id + " Count=" + this.count);
	        }
			Sound.playDZ2Sound("pickup");
			this.remove();
		}
	}

	@Override
	public void setEntityBB(float width, float height) {
		// Width acts as a half-extent on x and z while height is halved, so width 0.5 and height
		// 0.5 give a box 1.0 wide and 0.5 tall centred on the position.
		this.bbWidth = width;
		this.bbHeight = height;
		float w = width;
		float h = height / 2.0F;
		this.bb = new AABB(this.x - w, this.y - h, this.z - w, this.x + w, this.y + h, this.z + w);
	}

	@Override
	public AABB getBoundingBox() {
		return this.bb;
	}

	@Override
	public void render(float partialTicks) {
		Tesselator tesselator = Tesselator.INSTANCE;
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		// Store current lighting state
		boolean wasLightingEnabled = GL11.glGetBoolean(GL11.GL_LIGHTING);
		
		// Disable lighting for item billboard
		GL11.glDisable(GL11.GL_LIGHTING);
		
		tesselator.begin(GL11.GL_QUADS);
		tesselator.setColor(1.0F, 1.0F, 1.0F);

		// Add a small floating animation
		float bob = (float) Math.sin((this.age + partialTicks) * 0.1F) * 0.1F;
		// The sine of (age + partialTicks) × 0.1 is scaled to ±0.1 and then halved, so the item
		// drifts ±0.05 with a period of about 63 ticks.
		float yOffset = bob * 0.5F;
		
		float x = this.xo + (this.x - this.xo) * partialTicks;
		float y = this.yo + (this.y - this.yo) * partialTicks + yOffset;
		float z = this.zo + (this.z - this.zo) * partialTicks;

		// Calculate billboard vectors for facing the player
		float xa = -(float)Math.cos(DZ2.getInstance().thePlayer.yRot * Math.PI / 180.0D);
		float za = -(float)Math.sin(DZ2.getInstance().thePlayer.yRot * Math.PI / 180.0D);
		float xa2 = -za * (float)Math.sin(DZ2.getInstance().thePlayer.xRot * Math.PI / 180.0D);
		float za2 = xa * (float)Math.sin(DZ2.getInstance().thePlayer.xRot * Math.PI / 180.0D);
		float ya = (float)Math.cos(DZ2.getInstance().thePlayer.xRot * Math.PI / 180.0D);

		// Render the item face with proper billboarding
		Items.getItemById(id).renderFaceBillboarded(tesselator, x, y, z, xa, ya, za, xa2, za2, this.size);
		
		tesselator.flush();
		
		// Restore lighting state
		if (wasLightingEnabled) {
			GL11.glEnable(GL11.GL_LIGHTING);
		}
	}

	@Override
	public boolean noCol() {
		return true;
	}

	@Override
	public void remove() {
		this.removed = true;
	}
}
