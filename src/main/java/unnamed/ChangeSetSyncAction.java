/*
 * Subscriber used by ManifestSyncer.sync: once the change set has been moved onto the io
 * scheduler, it passes the set and the captured force flag to syncChanges.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import rx.functions.Action1;

final class ChangeSetSyncAction implements Action1 {
    private final boolean immediate;
    private final ManifestSyncer owner;

    @Override
    public void call(Object obj) {
        this.owner.syncChanges(this.immediate, (ChangeSet) obj);
    }

    private ChangeSetSyncAction(ManifestSyncer syncer, boolean immediate) {
        this.owner = syncer;
        this.immediate = immediate;
    }

    public static Action1 create(ManifestSyncer syncer, boolean immediate) {
        return new ChangeSetSyncAction(syncer, immediate);
    }
}
