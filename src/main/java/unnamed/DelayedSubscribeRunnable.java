/*
 * Task that subscribes its manager to network status again; connect schedules it 60 seconds after
 * an IOException from the socket connect or from opening the AUTH stream.
 */
package unnamed;

final class DelayedSubscribeRunnable implements Runnable {
    private final FilesConnectionManager owner;

    private DelayedSubscribeRunnable(FilesConnectionManager owner) {
        this.owner = owner;
    }

    public static Runnable create(FilesConnectionManager owner) {
        return new DelayedSubscribeRunnable(owner);
    }

    @Override
    public void run() {
        owner.subscribe();
    }
}
