/*
 * Holds the string keys for block material kinds, from air and ground through plant and wood to
 * the plain and hot fluid kinds; each value carries the same DZ2: prefix as the other base keys.
 */
package net.zallevel.dangerzone.block.material;

/**
 * Names of the block material types.
 *
 */
public class Material {

	public static final String air = "DZ2:material_air";
	public static final String ground = "DZ2:material_ground";
	public static final String stone = "DZ2:material_stone";
	public static final String fragile = "DZ2:material_fragile";
	public static final String plant = "DZ2:material_plant";
	public static final String wood = "DZ2:material_wood";
	public static final String fluid = "DZ2:material_fluid";
	public static final String hotFluid = "DZ2:material_hotfluid";
}
