/*
 * Keeps a list of texture names and binds each one in list order through Textures.bindNearest on
 * every render call.
 */
package net.zallevel.dangerzone.texture;

import java.util.ArrayList;

public class TexturesAnimated {
	public ArrayList<String> textures = new ArrayList<String>();
	
	public void render() {
		for(int i = 0; i < textures.size(); i++) {
			Textures.bindNearest(textures.get(i));
		}
	}
}
