/*
 * Accepts TCP connections on port 25565 at the localhost address and starts a ServerClientHandler
 * thread for each one. The handlers are kept in a static list. The accept loop runs until the
 * server socket is closed. A SocketException raised after the socket is closed is logged as
 * shutdown; any other socket or I/O failure goes to DZ2Crash.crashReport.
 */
package net.zallevel.dangerzone.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;

import net.zallevel.dangerzone.client.DZ2;
import net.zallevel.dangerzone.utils.DZ2Crash;

public class DZServer implements Runnable {
    /**
     * Static, so it is shared by every DZServer; handlers are appended here only from the accept
     * loop.
     */
    private static ArrayList<ServerClientHandler> clients = new ArrayList<ServerClientHandler>();
    private static ServerSocket serverSocket;

    private static final int PORT = 25565;

    @Override
    public void run() {
        System.out.println("Starting " + DZ2.titleName + " Server");
        try {
            // Backlog of 50 pending connections; binding to localhost accepts connections from
            // this machine only.
            serverSocket = new ServerSocket(PORT, 50, InetAddress.getByName("localhost"));
            while (!serverSocket.isClosed()) {
                Socket clientSocket = serverSocket.accept();
                System.out.println("New client connected: " + clientSocket.getInetAddress());

                ServerClientHandler clientHandler = new ServerClientHandler(clientSocket);
                Thread t = new Thread(clientHandler);
                t.start();
                clients.add(clientHandler);

                // ServerSocket.accept does not react to interrupts, so an interrupt is only seen
                // after the next client connects; then that newest handler's thread is interrupted
                // and closing the socket ends the loop.
                if (Thread.currentThread().isInterrupted()) {
                    t.interrupt();
                    serverSocket.close();
                }
            }

        } catch (SocketException se) {
            // A close from another thread makes the blocked accept throw, which counts as a normal
            // stop.
            if(serverSocket != null && serverSocket.isClosed()) {
                System.out.println("server socket closed");
            }
            else {
                DZ2Crash
                        .crashReport(se,"socket error");
            }
        } catch (IOException e) {
            DZ2Crash
                    .crashReport(e);
        }
    }
}
