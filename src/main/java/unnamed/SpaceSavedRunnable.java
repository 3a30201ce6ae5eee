/*
 * Carries an unread count from AlbumStorageSubscriber's background work to the main thread. There,
 * run passes it to reportSpaceSaved and on to the view's setCount.
 */
package unnamed;


final class SpaceSavedRunnable implements Runnable {
    private final AlbumStorageSubscriber subscriber;
    private final int count;

    public static Runnable create(AlbumStorageSubscriber albumStorageSubscriber, int i) {
        return new SpaceSavedRunnable(albumStorageSubscriber, i);
    }

    private SpaceSavedRunnable(AlbumStorageSubscriber albumStorageSubscriber, int i) {
        this.subscriber = albumStorageSubscriber;
        this.count = i;
    }

    @Override
    public void run() {
        this.subscriber.reportSpaceSaved(this.count);
    }
}
