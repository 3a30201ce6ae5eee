/*
 * Runnable given to manifest.performUpdates by ManifestSyncer.scheduleUpdate; it holds the range
 * end, the decoded server events and the store passed to scheduleUpdate, and run calls applyMerged
 * with them.
 */
package unnamed;

import java.util.List;

final class PerformUpdatesRunnable implements Runnable {
    private final long rangeEnd;
    private final List records;
    private final ManifestSyncer owner;
    private final SyncEventStore store;

    @Override // java.lang.Runnable
    public void run() {
        this.owner.applyMerged(this.rangeEnd, this.records, this.store);
    }

    private PerformUpdatesRunnable(ManifestSyncer syncer, long rangeEnd, List list, SyncEventStore log) {
        this.owner = syncer;
        this.rangeEnd = rangeEnd;
        this.records = list;
        this.store = log;
    }

    public static Runnable create(ManifestSyncer syncer, long rangeEnd, List list, SyncEventStore store) {
        return new PerformUpdatesRunnable(syncer, rangeEnd, list, store);
    }
}
