/*
 * Action handed to the event store's runInTransaction by ManifestSyncer.queueChanges; it carries
 * the change set and the UUID generated for it, and when called with a SyncEventStore forwards all
 * three to dispatchChanges.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

import java.util.UUID;
import rx.functions.Action1;

final class ChangeSetApplyAction implements Action1 {
    private final ChangeSet changeSet;
    private final ManifestSyncer owner;
    private final UUID uuid;

    @Override
    public void call(Object obj) {
        this.owner.dispatchChanges(this.changeSet, this.uuid, (SyncEventStore) obj);
    }

    private ChangeSetApplyAction(ManifestSyncer syncer, ChangeSet changeSet, UUID uuid) {
        this.owner = syncer;
        this.changeSet = changeSet;
        this.uuid = uuid;
    }

    public static Action1 create(ManifestSyncer syncer, ChangeSet changeSet, UUID uuid) {
        return new ChangeSetApplyAction(syncer, changeSet, uuid);
    }
}
