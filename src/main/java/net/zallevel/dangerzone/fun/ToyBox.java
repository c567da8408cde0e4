/*
 * Holds global static switches and constants for rendering, world generation, sound, saving and
 * debugging, which other code reads directly. Fields without an initialiser start at Java
 * defaults: false, zero or null. Only TEXTURE_FILTER and APRIL_FOOLS are final; all the others can
 * be changed at runtime.
 */
package net.zallevel.dangerzone.fun;

import org.lwjgl.opengl.GL11;

public class ToyBox {
    // debug constants
    public static double PI = Math.PI;
    /**
     * Nearest-neighbour filtering keeps texels sharp and unblended when they are magnified.
     */
    public static final int TEXTURE_FILTER = GL11.GL_NEAREST;
    public static boolean USEFOG;
    /**
     * These byte fields can only hold values from -128 to 127.
     */
    public static byte BLOCK_DROP_PARTICLES = 8;
    public static byte DORK_AMOUNT = 2;
    public static boolean GENERATE_CAVES = true;
    public static boolean GENERATE_FLOWERS = true;
    public static boolean GENERATE_TALLGRASS = true;
    public static boolean GENERATE_TREES = true;
    public static boolean GENERATE_CLOUDS = false;
    public static boolean GENERATE_ORES = true;
    public static boolean ALWAYS_RANDOM_SEED = false;
    public static boolean LOAD_GAME;
    public static boolean SAVE_GAME;
    public static boolean MUSIC;
    public static boolean SOUND;
    public static boolean MAKE_BLOCK_SOUNDS_ON_DYNAMITE_BOOM = false;
    public static boolean DEBUG_PRINTS;
    public static boolean KEEP_PARTICLES_FOREVER = false;
    public static boolean CUBE_PARTICLES;
    public static boolean TICK_ENTITY_WHEN_IN_FRUSTUM = false;
    public static boolean VSYNC;
    public static boolean FULLSCREEN = false;
    public static boolean FAST_LEAVES;
    public static boolean CHUNK_PERFORMANCE_MODE = true;
    public static boolean TICK_WORLD = true;
    /**
     * Noise multiplier for the world generation.
     */
    public static long NOISE_MULTIPLIER;
    /**
     * Whether back-facing triangles are culled
     */
    public static boolean CULL_FACES = true;
    public static boolean RENDER_CLOUDS = true;
    public static final boolean APRIL_FOOLS = true;

}
