/*
 * Holds a tool tier's mining level and durability as plain public values.
 */
package net.zallevel.dangerzone.item;

public class Tier {
	public int miningLevel;
	public int durability;
	
	public Tier(int mininglevel, int durability) {
		this.miningLevel = mininglevel;
		this.durability = durability;
	}
}
