/*
 * Reads one pending OpenGL error code and, if it is nonzero, prints the code, its GLU description
 * and the caller's operation label.
 */
package net.zallevel.dangerzone.utils;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class ErrorUtil {
	public static void checkError(String operation) {
		int error = GL11.glGetError();
		// Zero means no error is pending, so nothing is printed.
		if(error!=0) {
			System.out.println("############GL ERROR##############");
			System.out.println(error +" "+ GLU.gluErrorString(error) + " " + operation);
		}
	}
}
