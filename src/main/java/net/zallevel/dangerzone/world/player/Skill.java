/*
 * A skill with a tag, a level cap, a block ID and a current level; constructing one appends it to
 * the shared Skills list.
 */
package net.zallevel.dangerzone.world.player;

public class Skill {

	public String skillTag;
	public int maxLevel;
	public int blockRepresentingSkill;
	public int currentLevel;

	public Skill(String skill, int maxLevel, int block) {
		this.skillTag = skill;
		this.maxLevel = maxLevel;
		this.blockRepresentingSkill = block;
		Skills.skills.add(this);
	}

}
