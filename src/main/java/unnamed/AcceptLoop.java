/*
 * Runs on the server's daemon thread, accepting connections on the server's listening socket and
 * handing each to a new ResponseHandler, which starts its own thread.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

class AcceptLoop implements Runnable {
  final EncryptedProxyServer server;

  AcceptLoop(EncryptedProxyServer server) {
    this.server = server;
  }

  @Override
  public void run() {
    Socket socket;
    try {
      while (!Thread.interrupted()) {
        socket = server.serverSocket.accept();
        new ResponseHandler(server, socket);
      }
    } catch (IOException e) {
      Logger.debug("Exception while waiting for incoming data");
      e.printStackTrace();
    }
  }
}
