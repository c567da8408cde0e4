/*
 * Gives living entities an integer health value. Each tick saves the previous position, clamps
 * negative health to zero, and removes the entity once health is below 1; otherwise it lets the
 * entity fall.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.sound.Sound;
import net.zallevel.dangerzone.world.World;

public class LivingEntity extends Entity {

	public int health = 0;

	public LivingEntity(World level) {
		super(level);
	}
	
	public void setHealth(int health) {
		this.health = health;
	}
	
	public void addHealth(int health) {
		this.health += health;
		System.out.println("added " + health);
	}
	public void subHealth(int health) {
		this.health -= health;
	}
	
	/** Damage entity
	 * 
	 * @param damage amount of health to subtract
	 */
	public void damageEntity(int damage) {
		subHealth(damage);
		Sound.playDZ2Sound("hurt");
		System.out.println("damaged with " + damage + " damage done");
	}
	
	/**
	 * Zero health counts as dead, since the test is below 1.
	 */
	public boolean isDead() {
		if (this.health < 1) {
			return true;
		} else {
			return false;
		}
	}

	public void tick() {

		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;

		if (health < 0) {
			this.health = 0;
		}
		
		if (isDead()) {
			this.remove();
		}
		if (!isDead()) {
			this.fall();
		}

	}

}
