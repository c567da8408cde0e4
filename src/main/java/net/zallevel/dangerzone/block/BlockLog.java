package net.zallevel.dangerzone.block;

public class BlockLog extends Block {
    /** Texture of the side faces; the top texture is also used for the bottom. */
	private String sideTex;
    public BlockLog(String tag, String topTex, String sideTex) {
        super(tag);
        this.texturePath = topTex;
        this.sideTex = sideTex;
        this.breaksound = "DZ2:breakWood";
		this.material = "DZ2:material_wood";
    }
	/**
	 * Destroy particles read texturePath, so they show the end texture, not sideTex.
	 */
	public String getTexturePath(int face) {
		return face == 1 ? texturePath : face == 0 ? texturePath : sideTex;
	}
}
