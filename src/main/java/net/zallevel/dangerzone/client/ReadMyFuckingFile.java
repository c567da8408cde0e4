package net.zallevel.dangerzone.client;

import java.io.InputStream;

/**
 * Opens resources from the classpath. A leading '/' is optional; a missing resource gives null.
 */
public class ReadMyFuckingFile {
	public InputStream readMyFuckingFile(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		return ReadMyFuckingFile.class.getClassLoader().getResourceAsStream(name);
	}
}
