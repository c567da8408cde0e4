/*
 * Drives the player from keyboard and optional controller input each tick, after the LivingEntity
 * tick has saved the previous position and handled death. Inputs are summed into strafe and
 * forward values and turned into velocity by moveRelative. Gravity, movement and drag then follow
 * in that order, with the game mode choosing between jumping and flying. An animation time grows
 * with speed and is passed to the shared player model in render.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.client.DZ2Base;
import net.zallevel.dangerzone.client.User;
import net.zallevel.dangerzone.container.Inventory;
import net.zallevel.dangerzone.fun.Settings;
import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.player.Gamemode;

import org.lwjgl.input.Controller;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class Player extends LivingEntity {

	public String skinUrl;
	public Inventory inventory;
	public float timeOffs;
	public float speed;
	public float rot;
	public float rotA;
	public boolean crouching;

	public Player(World level, User user) {
		super(level);

		// rotA lands in [0.01, 0.02) and timeOffs is a random phase. Health starts at 100, and the
		// inventory is built with 36.
		this.rotA = (float) (Math.random() + 1.0) * 0.01F;
		// Set up the skin URL
		this.skinUrl = "http://skins.example:6543/api/Minecraft/GetSkinByUsername/?username=" + user.username + ".png";

		// Set up the player's texture
		this.texture = Textures.player;
		// Set up entity bounding box
		this.setSize(0.8F, 1.6F);
		this.setHealth(100);
		
		
		this.heightOffset = 1.62F;

		this.speed = 1.0F;// User Speed
		this.timeOffs = (float) Math.random() * 1239813.0F;
		this.inventory = new Inventory(36);

	}

	/**
	 * A fixed spawn point, used by the R key and by controller button 6.
	 */
	public void resetPos() {
		float x = -46F;
		float y = 128F;
		float z = -58F;
		this.setPos(x, y, z);

	}

	/** The update tick method. Used for updating player inputs and motions.
	 * 
	 */
	@Override
	public void tick() {
		super.tick();
		// Animation time advances by 2.5 × (xd − zd), so some directions of travel run it
		// backwards.
		this.animtime += 2.5F * this.xd;
		this.animtime -= 2.5F * this.zd;
		float xa = 0.0F;
		float ya = 0.0F;
		// A dead player gets no input, motion or drag at all.
		if (!(isDead())) {
			// Controller Input
			if (Settings.controller_support) {
				for (int i = 0; i < Controllers.getControllerCount(); i++) {
					Controller controller = Controllers.getController(i);
					float xAxis = controller.getAxisValue(1);
					float yAxis = controller.getAxisValue(2);
					// Past a 0.1 dead zone, each connected controller adds ±0.1 whatever the tilt,
					// a tenth of the ±1.0 that a key adds.
					if (Math.abs(xAxis) > 0.1F) {
						if (xAxis < 0.0F) {
							xa -= 0.1F;
						} else {
							xa += 0.1F;
						}
					}
					if (Math.abs(yAxis) > 0.1F) {
						if (yAxis < 0.0F) {
							ya -= 0.1F;
						} else {
							ya += 0.1F;
						}
					}
					if (Gamemode.gamemode != Gamemode.SURVIVAL) {
						if (controller.isButtonPressed(0)) {
							this.yd = 0.2F;
						}
						if (controller.isButtonPressed(1)) {
							this.yd = -0.2F;
						}
					} else {
						// In survival a jump needs onGround, giving one 0.5 launch per landing.
						// Other modes set a flat vertical speed while the button is held.
						if (controller.isButtonPressed(0)) {
							if (this.onGround) {
								this.yd = 0.5F;// Jump
							}
						}
					}
					if (controller.isButtonPressed(6)) {
						this.resetPos();// Start
					}
				}
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
				this.resetPos();// Press R to internally reset player pos.
			}
			// Keyboard Input
			if (Keyboard.isKeyDown(Keyboard.KEY_W)) {
				ya -= 1.0F;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_S)) {
				ya += 1.0F;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
				xa -= 1.0F;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
				xa += 1.0F;
			}

			if (Gamemode.gamemode != Gamemode.SURVIVAL) {
				if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
					this.yd = 0.3F;
				}
			} else {
				if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
					if (this.onGround) {
						this.yd = 0.5F;// Jump
					}
				}
			}
			if(Gamemode.gamemode != Gamemode.SURVIVAL) {
				if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
					this.yd = -0.3F;// Fly down
				}
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
				this.crouching = true;
				// Crouching lowers heightOffset from 1.62 to 1.5 and later uses stronger
				// horizontal drag.
				this.heightOffset = 1.5F;
			} else {
				this.crouching = false;
				this.heightOffset = 1.62F;
			}
			// Landspeed and flyspeed
			if (Gamemode.gamemode == Gamemode.CREATIVE) {
				// Creative always uses 0.1. Other modes use 0.1 on the ground and 0.02 in the air,
				// so steering mid-jump is a fifth as strong.
				this.moveRelative(xa, ya, 0.1F);
			} else {
				this.moveRelative(xa, ya, this.onGround ? 0.1F : 0.02F);
			}
			if (Gamemode.gamemode != Gamemode.SURVIVAL) {
				// Gravity
				this.yd = this.yd - 0;
			} else {
				// Survival gravity of 0.08 per tick comes before move, so a 0.5 jump already loses
				// it on its first tick.
				this.yd = (float) (this.yd - 0.08);
			}
			if (Gamemode.gamemode == Gamemode.CREATIVE) {
				this.move(this.xd, this.yd, this.zd);
			} else {
				this.move(this.xd, this.yd, this.zd);
			}

			// Drag comes after moving. A walker on the ground keeps 0.91 × 0.7 ≈ 0.64 of
			// horizontal speed per tick, and a crouching one 0.455 × 0.35 ≈ 0.16.
			if (this.crouching) {
				this.xd *= 0.455F;
				this.yd *= 0.98F;
				this.zd *= 0.455F;
			} else {
				this.xd *= 0.91F;
				this.yd *= 0.98F;
				this.zd *= 0.91F;
			}

			if (this.onGround) {
				if (this.crouching) {
					this.xd *= 0.35F;
					this.zd *= 0.35F;
				} else {
					this.xd *= 0.7F;
					this.zd *= 0.7F;
				}
			}
		}
	}

	private float animtime;

	@Override
	public void render(float partialTicks) {
		// Enable textures
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		// Bind the skin texture
		Textures.bindNearest(this.texture);

		// Render the player model
		GL11.glPushMatrix();
		float size = 0.058333334F;
		float yy = 3;
		// The model is moved to the interpolated position, mirrored on Y, scaled down and turned
		// by yRot. It is then shifted by (0, 3, 5) in model units and drawn with animtime.
		GL11.glTranslatef(this.xo + (this.x - this.xo) * partialTicks, this.yo + (this.y - this.yo) * partialTicks,
				this.zo + (this.z - this.zo) * partialTicks);
		GL11.glScalef(1, -1, 1);
		GL11.glScalef(size, size, size);
		GL11.glRotatef(this.yRot, 0, -1, 0);
		GL11.glTranslatef(0, yy, 5);
		DZ2Base.playerModel.render(this.animtime);
		GL11.glPopMatrix();

		// Disable textures
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * Returns a fixed 1.62, the standing heightOffset.
	 */
	public float getEyeHeight() {
		return 1.62F;
	}
}
