/*
 * A Pawn with its own texture that starts with 65535 health, against the Player's 100.
 */
package net.zallevel.dangerzone.entity;

import net.zallevel.dangerzone.texture.Textures;
import net.zallevel.dangerzone.world.World;

public class TheCreator extends Pawn {

    public TheCreator(World level, float x, float y, float z) {
        super(level, x, y, z);
        this.texture = Textures.theCreator;
        this.setHealth(65535);
    }

}
