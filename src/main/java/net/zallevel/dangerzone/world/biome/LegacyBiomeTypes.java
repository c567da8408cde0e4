/*
 * Lists the legacy biome kinds as a fixed set of constants.
 */
package net.zallevel.dangerzone.world.biome;

public enum LegacyBiomeTypes{
	DEFAULT,
	DESERT,
	FLAT,
	PILLARS,
	SKYGRID,
	DZ20141116;
}
