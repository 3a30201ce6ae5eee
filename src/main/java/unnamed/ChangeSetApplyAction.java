package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

import java.util.UUID;

/**
 * Transaction body: writes the change set's events into the store passed in, all under the UUID
 * chosen before the transaction began.
 */
final class ChangeSetApplyAction implements htv {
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

    public static htv create(ManifestSyncer syncer, ChangeSet changeSet, UUID uuid) {
        return new ChangeSetApplyAction(syncer, changeSet, uuid);
    }
}
