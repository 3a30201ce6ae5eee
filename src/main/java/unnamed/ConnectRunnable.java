/*
 * Task that runs FilesConnectionManager.connect on the executor; startConnecting submits it
 * through AppExecutors.execute, so socket setup happens off the caller's thread.
 */
package unnamed;

final class ConnectRunnable implements Runnable {
    private final FilesConnectionManager owner;

    private ConnectRunnable(FilesConnectionManager owner) {
        this.owner = owner;
    }

    public static Runnable create(FilesConnectionManager owner) {
        return new ConnectRunnable(owner);
    }

    @Override
    public void run() {
        owner.connect();
    }
}
