/*
 * Runs the game. main loads settings.properties into static fields of Settings and ToyBox, then
 * either hands over to the dedicated server or starts the client. On the client, run calls start
 * to open the window and build the world, player and renderers. It then loops: Timer.advanceTime
 * reports how many of the 20-a-second ticks are due, tick runs that many times (input, entities,
 * particles, explosions, world, mods), and render draws one frame interpolated by the leftover
 * part of a tick. start must finish before the loop, since tick and render use the fields it sets.
 */
package net.zallevel.dangerzone.client;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import net.zallevel.dangerzone.block.Block;
import net.zallevel.dangerzone.block.Blocks;
import net.zallevel.dangerzone.container.Inventory;
import net.zallevel.dangerzone.container.ItemStack;
import net.zallevel.dangerzone.entity.Entity;
import net.zallevel.dangerzone.entity.LocalPlayer;
import net.zallevel.dangerzone.fun.Settings;
import net.zallevel.dangerzone.fun.ToyBox;
import net.zallevel.dangerzone.gui.Gui;
import net.zallevel.dangerzone.gui.GuiIngame;
import net.zallevel.dangerzone.gui.GuiInventory;
import net.zallevel.dangerzone.input.InputHandler;
import net.zallevel.dangerzone.item.Item;
import net.zallevel.dangerzone.item.Items;
import net.zallevel.dangerzone.mods.ModLoader;
import net.zallevel.dangerzone.particle.ParticleEngine;
import net.zallevel.dangerzone.phys.AABB;
import net.zallevel.dangerzone.render.RenderEntities;
import net.zallevel.dangerzone.server.DZServer;
import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.sound.SoundSystem;
import net.zallevel.dangerzone.utils.DZ2Crash;
import net.zallevel.dangerzone.world.Explosion;
import net.zallevel.dangerzone.world.World;
import net.zallevel.dangerzone.world.WorldRenderer;
import net.zallevel.dangerzone.world.dimension.Dimension;
import net.zallevel.dangerzone.world.dimension.Dimensions;
import net.zallevel.dangerzone.world.player.Gamemode;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Starts the game: reads the settings, opens the window, loads the mods and runs the loop of
 * ticks (20 a second) and frames.
 */
public class DZ2 {
	public static String version = "DZ2 Alpha 1.1";
	public static String titleName = "DangerZone 2";
	/**
	 * start sets this to the HUD; tick sends inventory clicks to it and render draws it last each
	 * frame.
	 */
	public static Gui theGui;

	private static final String SETTINGS_FILE = "settings.properties";
	/**
	 * Besides the window size, WIDTH and HEIGHT are the fixed space GUI clicks are scaled into,
	 * whatever size the window really is.
	 */
	private static final int WIDTH = 1280;
	private static final int HEIGHT = 720;
	/** How far away, in blocks, the player can break and place. */
	private static final float REACH = 5.0F;
	/**
	 * Degrees of turn per unit of mouse movement, applied in render.
	 */
	private static final float MOUSE_SENSITIVITY = 0.15F;
	private static DZ2 instance = new DZ2();

	public Timer timer;
	public LocalPlayer thePlayer;
	public World world;
	public ParticleEngine particleEngine;
	public SoundSystem soundSystem;
	public boolean isInventoryOpen;
	public boolean isDebugMenu;
	public int fps;

	private WorldRenderer worldRenderer;
	private RenderEntities renderEntities;
	private GuiIngame guiIngame;
	private final InputHandler inputHandler = new InputHandler();

	public static DZ2 getInstance() {
		return instance;
	}

	public static void main(String[] args) {
		try {
			// Settings must be read first, because they decide below whether this is a dedicated
			// server; a read failure is reported and nothing is opened.
			readSettings(SETTINGS_FILE);
		} catch (Exception e) {
			DZ2Crash.crashReport(e, "could not read " + SETTINGS_FILE);
			return;
		}
		if (Settings.dedicated_server) {
			new DZServer().run();
			return;
		}
		try {
			instance.run();
		} catch (LWJGLException e) {
			DZ2Crash.crashReport(e, "could not open the window");
		}
	}

	/**
	 * Sets each key to the Settings field or non-final ToyBox switch of that name; gamemode goes
	 * to {@link Gamemode#setGamemode(String)}.
	 */
	public static void readSettings(String path) throws IOException, IllegalAccessException {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			props.load(in);
		}
		for (String key : props.stringPropertyNames()) {
			// Values are trimmed. For a boolean field, only "true" in any case gives true, so
			// "yes" or "1" give false.
			String value = props.getProperty(key).trim();
			if (key.equals("gamemode")) {
				Gamemode.setGamemode(value);
				continue;
			}
			// gamemode was handled just above, so it never reaches this field lookup.
			Field field = findSetting(key);
			if (field == null) {
				System.err.println("Unknown setting: " + key);
				continue;
			}
			Class<?> type = field.getType();
			// Any other type gets the string itself, which suits String fields; field.set throws
			// IllegalArgumentException for a type a String cannot be assigned to.
			if (type == boolean.class) field.setBoolean(null, Boolean.parseBoolean(value));
			else if (type == int.class) field.setInt(null, Integer.parseInt(value));
			else if (type == long.class) field.setLong(null, Long.parseLong(value));
			else if (type == byte.class) field.setByte(null, Byte.parseByte(value));
			else if (type == double.class) field.setDouble(null, Double.parseDouble(value));
			else field.set(null, value);
		}
	}

	/**
	 * Settings is searched before ToyBox, so a name in both resolves to Settings. A static final
	 * or non-static match is skipped and the next holder is tried. getField only sees public
	 * fields, and set(null, ...) needs a static one.
	 */
	private static Field findSetting(String name) {
		for (Class<?> holder : new Class<?>[] { Settings.class, ToyBox.class }) {
			try {
				Field field = holder.getField(name);
				if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) return field;
			} catch (NoSuchFieldException e) {
				// try the next holder
			}
		}
		return null;
	}

	private void run() throws LWJGLException {
		start();
		long lastFpsTime = System.currentTimeMillis();
		int frames = 0;
		while (!Display.isCloseRequested()) {
			timer.advanceTime();
			// ticks is 0 on a frame shorter than a tick and is capped at 100 by Timer after a
			// stall.
			for (int i = 0; i < timer.ticks; i++) tick();
			// timer.a is the fraction of a tick already passed, used to place things between their
			// last two ticks.
			render(timer.a);
			Display.update();
			frames++;
			// A while, not an if, keeps lastFpsTime on whole seconds. A frame ending 2.3 s after
			// lastFpsTime runs the body twice: fps is first set to the frame count, then to 0.
			while (System.currentTimeMillis() >= lastFpsTime + 1000) {
				fps = frames;
				frames = 0;
				lastFpsTime += 1000;
			}
		}

		world.shutdown();
		if (soundSystem != null) soundSystem.destroy();
		Display.destroy();
		// Ends the process once the window and sound are gone.
		System.exit(0);
	}

	/** Opens the window, loads the mods and makes the world, the player and the HUD. */
	void start() throws LWJGLException {
		// Mode, title, fullscreen and vsync are set before Display.create, which makes the GL
		// context every later GL11 call needs.
		Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
		Display.setTitle(titleName);
		Display.setFullscreen(ToyBox.FULLSCREEN);
		Display.setVSyncEnabled(ToyBox.VSYNC);
		Display.create();
		timer = new Timer(20.0F);
		// soundSystem stays null when SOUND is off; run and tick check for that before using it.
		if (ToyBox.SOUND) soundSystem = new SoundSystem();
		if (Settings.controller_support) Controllers.create();

		// The base content is registered as a mod before loadMods, so runInits initialises it
		// along with the loaded mods.
		ModLoader.addManually(DZ2Base.class.getName());
		try {
			ModLoader.loadMods();
		} catch (Exception e) {
			// A failed load is reported but start goes on, and runInits still runs.
			DZ2Crash.crashReport(e, "could not load the mods");
		}
		ModLoader.runInits();

		world = new World(Settings.world_name);
		world.setRenderDistance(Settings.render_distance);
		thePlayer = new LocalPlayer(world, new User(Settings.player_name));
		thePlayer.dimension = Dimensions.overworldDimension;
		thePlayer.resetPos();
		// The Entity constructor reads world.localPlayer to choose a new entity's dimension, so
		// entities made from here on start in the player's dimension.
		world.localPlayer = thePlayer;
		worldRenderer = new WorldRenderer(world);
		world.worldRenderer = worldRenderer;
		world.addListener(worldRenderer);
		particleEngine = new ParticleEngine(world);
		renderEntities = new RenderEntities(world);
		guiIngame = new GuiIngame();
		theGui = guiIngame;
		// render turns the view only while the mouse is grabbed.
		Mouse.setGrabbed(true);
	}

	void tick() {
		while (Keyboard.next()) {
			// Each queued keyboard event goes to the mods first; only presses, not releases, reach
			// keyPressed.
			ModLoader.tickKeyboard();
			if (Keyboard.getEventKeyState()) keyPressed(Keyboard.getEventKey());
		}
		while (Mouse.next()) {
			int button = Mouse.getEventButton();
			// Releases and any button other than left (0) and right (1) are ignored.
			if (!Mouse.getEventButtonState() || (button != 0 && button != 1)) continue;
			// Scaling example: in a 1920x1080 window, a click at (960, 270) from the bottom left
			// becomes (960*1280/1920, 720 - 270*720/1080) = (640, 540). Multiplying before
			// dividing keeps integer precision.
			if (isInventoryOpen) {
				// The GUI draws in a fixed 1280x720 space with y pointing down.
				theGui.handleMouseClick(Mouse.getEventX() * WIDTH / Display.getWidth(),
						HEIGHT - Mouse.getEventY() * HEIGHT / Display.getHeight(), button == 0);
			} else if (button == 0) {
				breakBlock();
			} else {
				useSelected();
			}
		}
		inputHandler.handleHotbarInput();

		// Chunks around the player are loaded before anything moves this tick.
		world.updateLoadedChunks(thePlayer.dimension, thePlayer.x, thePlayer.y, thePlayer.z);
		thePlayer.tick();
		// By index: a tick may add entities.
		for (int i = 0; i < world.entities.size(); i++) {
			// size() is read on every pass, so entities added during the loop also tick in this
			// same pass.
			world.entities.get(i).tick();
		}
		// Flagged entities are dropped only after the loop, so the list never shrinks while it is
		// being walked.
		world.entities.removeIf(e -> e.removed);
		particleEngine.tick();
		Explosion.updateExplosions();
		if (ToyBox.TICK_WORLD) world.tick();
		if (ToyBox.MUSIC && soundSystem != null) Sound.playMusicIfReady();
		// Mods tick last and see the world as this tick left it.
		ModLoader.tickMods();
	}

	void keyPressed(int key) {
		if (key == Keyboard.KEY_E) {
			if (isInventoryOpen) closeInventory();
			else openInventory();
		} else if (key == Keyboard.KEY_ESCAPE && isInventoryOpen) {
			closeInventory();
		} else if (key == Keyboard.KEY_F3) {
			isDebugMenu = !isDebugMenu;
		} else if (key == Keyboard.KEY_F6) {
			nextDimension();
		}
	}

	private void openInventory() {
		Gui.displayNewGui(new GuiInventory(9));
		isInventoryOpen = true;
		// Freeing the mouse stops mouse-look in render and lets the cursor reach the GUI.
		Mouse.setGrabbed(false);
	}

	private void closeInventory() {
		// onGuiClosed runs before the HUD replaces the inventory screen.
		if (theGui instanceof GuiInventory) ((GuiInventory) theGui).onGuiClosed();
		Gui.displayNewGui(guiIngame);
		isInventoryOpen = false;
		Mouse.setGrabbed(true);
	}

	/** Moves the player to the next registered dimension, after the last back to the first. */
	private void nextDimension() {
		// The next ID up; past the last registered one the lookup gives null and the first, ID 0,
		// is used. With IDs 0, 1 and 2, leaving 2 goes to 0.
		Dimension next = Dimensions.getDimensionByID(Dimensions.getDimensionID(thePlayer.dimension.dimensionTag) + 1);
		if (next == null) next = Dimensions.getDimensionByID(0);
		// The next tick passes the new dimension to updateLoadedChunks.
		world.clearChunks();
		thePlayer.dimension = next;
		thePlayer.resetPos();
		GuiIngame.currentMessage = next.dimensionTag;
		GuiIngame.drawMessageNow = true;
	}

	/**
	 * The first block along the view within reach that can be hit, as {x, y, z} followed by the
	 * empty cell just before it on the ray; null when there is none.
	 */
	private int[] pick() {
		// yRot 0 and xRot 0 give (0, 0, -1), facing -z as Entity says; xRot 90 gives dy = -1,
		// straight down.
		double yaw = Math.toRadians(thePlayer.yRot);
		double pitch = Math.toRadians(thePlayer.xRot);
		double dx = Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = -Math.cos(yaw) * Math.cos(pitch);
		double ex = thePlayer.x, ey = thePlayer.y + thePlayer.heightOffset, ez = thePlayer.z;
		// p holds the last cell passed through, first the eye's own cell; it becomes the placement
		// cell when a block is hit.
		int px = (int) Math.floor(ex), py = (int) Math.floor(ey), pz = (int) Math.floor(ez);
		// The ray is sampled every 0.05 blocks out to REACH.
		for (double d = 0; d <= REACH; d += 0.05) {
			int bx = (int) Math.floor(ex + dx * d), by = (int) Math.floor(ey + dy * d), bz = (int) Math.floor(ez + dz * d);
			// A sample still in the previous cell is skipped, so each cell is tested once and the
			// eye's cell is never hit.
			if (bx == px && by == py && bz == pz) continue;
			Block block = Blocks.getBlockByID(world.getBlock(thePlayer.dimension, bx, by, bz));
			// Unknown IDs and noHit blocks such as fluids are passed through.
			if (block != null && !block.noHit()) return new int[] { bx, by, bz, px, py, pz };
			px = bx;
			py = by;
			pz = bz;
		}
		return null;
	}

	void breakBlock() {
		int[] hit = pick();
		if (hit == null) return;
		Block block = Blocks.getBlockByID(world.getBlock(thePlayer.dimension, hit[0], hit[1], hit[2]));
		// destroy runs while the block is still in the world, before it is replaced with air.
		block.destroy(world, hit[0], hit[1], hit[2], particleEngine);
		world.setBlock(thePlayer.dimension, hit[0], hit[1], hit[2], Blocks.getBlockID("DZ2:Air"));
		if (block.breaksound != null) Sound.playNonDZ2Sound(block.breaksound);
	}

	/** Right click: the block looked at, else place the selected block, else use the selected item. */
	void useSelected() {
		int[] hit = pick();
		Inventory inventory = thePlayer.inventory;
		ItemStack stack = inventory.container[inventory.selectedSlot];
		boolean holding = stack != null && !stack.isEmpty();
		if (hit != null) {
			Block target = Blocks.getBlockByID(world.getBlock(thePlayer.dimension, hit[0], hit[1], hit[2]));
			// A right-clickable block takes the click even when a block is held.
			if (target.isRightClickable()) {
				target.onRightClick(world, hit[0], hit[1], hit[2]);
				return;
			}
			if (holding && stack.isBlock) {
				// The block goes into the empty cell in front of the hit face, as the ray found
				// it.
				placeBlock(stack, hit[3], hit[4], hit[5]);
				return;
			}
		}
		// Items are used even when nothing is in reach; a held block with nothing in reach does
		// nothing. Each use takes one from the stack.
		if (holding && !stack.isBlock) {
			Item item = Items.getItemById(stack.id);
			if (item != null && item.isUseable()) {
				item.onUse(thePlayer);
				takeOne(inventory);
			}
		}
	}

	private void placeBlock(ItemStack stack, int x, int y, int z) {
		Block block = Blocks.getBlockByID(stack.id);
		if (block == null) return;
		AABB box = block.getTileAABB(x, y, z);
		// A null box (no collision, as with clouds and fluids) skips the player test. Only after
		// both tests pass is one taken from the stack.
		if (box != null && box.intersects(thePlayer.getBoundingBox())) return;
		if (world.isEntityInBlock(x, y, z)) return;
		world.setBlock(thePlayer.dimension, x, y, z, stack.id);
		takeOne(thePlayer.inventory);
		Sound.playNonDZ2Sound(block.placesound);
		block.onBlockPlaced(world, x, y, z);
	}

	private static void takeOne(Inventory inventory) {
		// Expects the selected slot to hold a stack; the slot becomes null when its count reaches
		// zero.
		ItemStack stack = inventory.container[inventory.selectedSlot];
		stack.count--;
		if (stack.isEmpty()) inventory.container[inventory.selectedSlot] = null;
	}

	void render(float a) {
		if (Mouse.isGrabbed()) {
			thePlayer.yRot += Mouse.getDX() * MOUSE_SENSITIVITY;
			// Pitch is clamped to straight up or down, while yaw grows without bound. DY is
			// subtracted, so moving the mouse up lowers xRot and looks up.
			thePlayer.xRot = Math.max(-90.0F, Math.min(90.0F, thePlayer.xRot - Mouse.getDY() * MOUSE_SENSITIVITY));
		}
		GL11.glViewport(0, 0, Display.getWidth(), Display.getHeight());
		GL11.glClearColor(0.5F, 0.8F, 1.0F, 1.0F);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// The aspect ratio comes from the real window; near plane 0.05, far plane 1000.
		GLU.gluPerspective(thePlayer.fov, (float) Display.getWidth() / Display.getHeight(), 0.05F, 1000.0F);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		// The camera is undone in reverse order: pitch, yaw, then a move by minus the eye
		// position. That position is interpolated, e.g. xo 10, x 10.4, a 0.5 give 10.2.
		GL11.glRotatef(thePlayer.xRot, 1, 0, 0);
		GL11.glRotatef(thePlayer.yRot, 0, 1, 0);
		Entity p = thePlayer;
		GL11.glTranslatef(-(p.xo + (p.x - p.xo) * a), -(p.yo + (p.y - p.yo) * a + p.heightOffset), -(p.zo + (p.z - p.zo) * a));

		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		// Texels with alpha 0.1 or less are not drawn at all.
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1, 1, 1, 1);
		// Dirty chunks are rebuilt once per frame, before both layers.
		worldRenderer.updateDirtyChunks(thePlayer);
		// Every renderer gets the layer index, so all of layer 0 is drawn before any of layer 1.
		for (int layer = 0; layer < 2; layer++) {
			// Entities and particles leave texturing off when they are done.
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			if (ToyBox.CULL_FACES) GL11.glEnable(GL11.GL_CULL_FACE);
			worldRenderer.render(thePlayer, layer);
			// Models and billboards are seen from every side.
			GL11.glDisable(GL11.GL_CULL_FACE);
			GL11.glColor4f(1, 1, 1, 1);
			renderEntities.render(a, layer);
			particleEngine.render(thePlayer, a, layer);
			GL11.glColor4f(1, 1, 1, 1);
		}
		// Blending and alpha test are switched off before the GUI is drawn.
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		theGui.drawGui(a);
	}
}
