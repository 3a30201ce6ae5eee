/*
 * Task that subscribes its manager to network status again; onDisconnected schedules it after a
 * delay of retryCount squared seconds.
 */
package unnamed;

final class BackoffSubscribeRunnable implements Runnable {
    private final FilesConnectionManager owner;

    private BackoffSubscribeRunnable(FilesConnectionManager owner) {
        this.owner = owner;
    }

    public static Runnable create(FilesConnectionManager owner) {
        return new BackoffSubscribeRunnable(owner);
    }

    @Override
    public void run() {
        owner.subscribe();
    }
}
