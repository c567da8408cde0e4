/*
 * Runnable created for each accepted client socket and run on its own thread.
 */
package net.zallevel.dangerzone.server;

import java.net.Socket;

public class ServerClientHandler implements Runnable {
    public ServerClientHandler
            (Socket clientSocket) {

    }

    @Override
    public void run() {

    }
}
