/*
 * Task that closes the given connection; FilesConnectionManager.disconnect clears wantsConnection
 * first and then submits this task, so the close runs off the caller's thread.
 */
package unnamed;

final class DisconnectRunnable implements Runnable {
    private final MultiplexedConnection socket;

    private DisconnectRunnable(MultiplexedConnection socket) {
        this.socket = socket;
    }

    public static Runnable create(MultiplexedConnection socket) {
        return new DisconnectRunnable(socket);
    }

    @Override
    public void run() {
        socket.disconnect();
    }
}
