/*
 * A Runnable built from a Socket; the constructor keeps nothing from it and run has an empty body.
 */
package net.zallevel.dangerzone.client;

import java.net.Socket;

public class ClientServerHandler implements Runnable {

	public ClientServerHandler(Socket s) {

	}

	@Override
	public void run() {

	}
}
