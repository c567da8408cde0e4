package net.zallevel.dangerzone.entity.model;

/**
 * The player's model: the biped, drawn with the player's skin.
 */
public class ModelPlayerSelf extends ModelBiped {
}
