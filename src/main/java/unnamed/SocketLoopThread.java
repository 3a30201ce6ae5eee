/*
 * Thread that runs one IoTask in a loop while its AsyncSocket is open and connected.
 */
package unnamed;

import java.io.IOException;

class SocketLoopThread extends Thread {
    final AsyncSocket owner;
    private final IoTask task;

    public SocketLoopThread(AsyncSocket owner, IoTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        while (owner.isOpen.get() && owner.isConnected.get()) {
            Exception error = null;

            try {
                task.runIo();
            } catch (IOException | InterruptedException | IllegalStateException ex) {
                error = ex;
            }

            if (error != null) {
                // closeWithError clears isOpen, so the loop then ends; other unchecked exceptions
                // end the thread directly.
                owner.closeWithError(error);
            }
        }
    }
}
