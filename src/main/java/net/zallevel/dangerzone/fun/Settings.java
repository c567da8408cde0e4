/*
 * Holds global static settings, such as render distance, player and world names, biome type, seed
 * and rendering flags, which are shared across the program without creating instances.
 */
package net.zallevel.dangerzone.fun;

public class Settings {
    public static int render_distance;
    public static String player_name;
    public static String world_name;
    public static boolean dedicated_server;
    public static boolean controller_support;
    public static int biomeType;
    public static boolean debug_additions;
    public static long world_seed;
    public static boolean fancy_rendering;
}
