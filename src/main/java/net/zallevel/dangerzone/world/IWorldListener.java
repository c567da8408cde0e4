/*
 * Callbacks for world changes at three scales: one block, a light span within one column, or
 * everything.
 */
package net.zallevel.dangerzone.world;

import net.zallevel.dangerzone.world.dimension.Dimension;

public interface IWorldListener {
	void tileChanged(Dimension dimension, int x, int y, int z);
	
	void lightColumnChanged(Dimension dimension, int x, int z, int y0, int y1);
	
	void allChanged();
}
