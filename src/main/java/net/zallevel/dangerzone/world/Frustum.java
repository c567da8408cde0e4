package net.zallevel.dangerzone.world;

import java.nio.FloatBuffer;

import net.zallevel.dangerzone.phys.AABB;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * The six planes of the current view volume, read from GL's projection and modelview matrices.
 */
public class Frustum {
	private final float[][] planes = new float[6][4];

	public static Frustum getFrustum() {
		FloatBuffer proj = BufferUtils.createFloatBuffer(16);
		FloatBuffer modl = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, proj);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modl);
		Frustum frustum = new Frustum();
		frustum.calculate(proj, modl);
		return frustum;
	}

	/** Clip matrix = projection * modelview (column-major); each plane is its w row plus or minus another row. */
	private void calculate(FloatBuffer proj, FloatBuffer modl) {
		float[] clip = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) sum += proj.get(k * 4 + row) * modl.get(col * 4 + k);
				clip[col * 4 + row] = sum;
			}
		}
		for (int i = 0; i < 6; i++) {
			int row = i / 2;
			float sign = i % 2 == 0 ? -1 : 1;
			for (int col = 0; col < 4; col++) {
				planes[i][col] = clip[col * 4 + 3] + sign * clip[col * 4 + row];
			}
		}
	}

	/** False only when the whole box lies outside one of the planes. */
	public boolean isVisible(AABB b) {
		if (b == null) return false;
		for (float[] p : planes) {
			float x = p[0] > 0 ? b.x1 : b.x0;
			float y = p[1] > 0 ? b.y1 : b.y0;
			float z = p[2] > 0 ? b.z1 : b.z0;
			if (p[0] * x + p[1] * y + p[2] * z + p[3] < 0) return false;
		}
		return true;
	}
}
