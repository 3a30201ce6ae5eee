/*
 * Action passed to the event store's runInTransaction by ManifestSyncer.applyServerChanges; it
 * carries the reply's range end and the decoded server events and, when called with the store,
 * forwards them to scheduleUpdate.
 */
package unnamed;

import java.util.List;
import rx.functions.Action1;

final class RemoteChangeAction implements Action1 {
    private final List records;
    private final long rangeEnd;
    private final ManifestSyncer owner;

    @Override
    public void call(Object obj) {
        this.owner.scheduleUpdate(this.rangeEnd, this.records, (SyncEventStore) obj);
    }

    private RemoteChangeAction(ManifestSyncer syncer, long rangeEnd, List list) {
        this.owner = syncer;
        this.rangeEnd = rangeEnd;
        this.records = list;
    }

    public static Action1 create(ManifestSyncer syncer, long rangeEnd, List list) {
        return new RemoteChangeAction(syncer, rangeEnd, list);
    }
}
