/*
 * Keeps records in a concurrent map keyed by id and batches changes inside performUpdates under
 * one lock. The outermost call opens a ChangeSet, and mutations record additions, modifications
 * and deletions into it. When the outermost call ends, a non-empty batch is saved, synced if any
 * nested call asked for sync, and then published on three relays. Subclasses supply DiskIO and
 * NetworkIO; a null one skips that step. Changing a record's id re-keys the map.
 */
package com.getkeepsafe.manifests;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.Observable;

public abstract class Manifest {

    /**
     * The lock guards every mutation. Java monitors are reentrant, so nested performUpdates calls
     * on the same thread proceed.
     */
    private final Object lock = new Object();
    final Map<String, ManifestRecord> recordsById;
    ChangeSet currentChangeSet;
    /**
     * Nesting depth of performUpdates; isUpdating is true while it is above zero.
     */
    private int modificationLockHoldCount = 0;
    /**
     * Set by any sync=true call in the batch, so one such nested call makes the whole batch sync.
     */
    private boolean syncRequired = false;

    public Manifest() {
        recordsById = new ConcurrentHashMap<>();
    }

    public abstract DiskIO diskIO();

    public abstract NetworkIO networkIO();

    public Object modificationLock() {
        return lock;
    }

    public boolean isUpdating() {
        return modificationLockHoldCount > 0;
    }

    public void performUpdates(int reasonCode, final Runnable runnable) {
        performUpdates(reasonCode, runnable, true);
    }

    public void performUpdates(int reasonCode, final Runnable runnable, boolean sync) {
        performUpdates(reasonCode, new Func0<Void>() {
            @Override public Void call() {
                runnable.run();
                return null;
            }
        }, sync);
    }

    public <R> R performUpdates(int reasonCode, Func0<R> action) {
        return performUpdates(reasonCode, action, true);
    }

    public <R> R performUpdates(int reasonCode, Func0<R> action, boolean sync) {
        // Example: an outer call with sync=false that wraps addRecord with sync=true still syncs
        // when the outer call ends.
        synchronized (lock) {
            if (sync) {
                syncRequired = true;
            }

            startUpdate(reasonCode);
            // finally ensures the hold count drops even if the action throws, so the batch still
            // closes.
            try {
                return action.call();
            } finally {
                endUpdate();
            }
        }
    }

    public void load() {
        synchronized (lock) {
            if (diskIO() != null) {
                final Collection<ManifestRecord> collection = diskIO().load();
                // Runs with sync=false so loaded records are not pushed to the network.
                // addRecordAndSetManifest tracks no additions, so only performPostLoadActions can
                // add to the change set.
                performUpdates(10001, new Runnable() {
                    @Override public void run() {
                        for (ManifestRecord record : collection) {
                            addRecordAndSetManifest(record);
                        }

                        performPostLoadActions();
                    }
                }, false);

                // currentChangeSet is non-null here only inside an enclosing performUpdates, since
                // the outermost endUpdate sets it to null.
                if (currentChangeSet != null) {
                    currentChangeSet.clear();
                }
            }
        }
    }

    public void save() {
        synchronized (lock) {
            // Skipped mid-batch, because endUpdate calls save once the hold count returns to zero.
            if (!isUpdating() && diskIO() != null) {
                diskIO().save(recordsById.values());
            }
        }
    }

    public void sync() {
        sync(new ChangeSet());
    }

    public void nonIncrementalSync() {
        sync(new ChangeSet(), false);
    }

    public void sync(ChangeSet changeSet) {
        sync(changeSet, true);
    }

    public void sync(ChangeSet changeSet, boolean isIncremental) {
        synchronized (lock) {
            // A skipped sync still clears syncRequired on the next line.
            if (!isUpdating() && networkIO() != null) {
                networkIO().sync(changeSet, isIncremental);
            }

            syncRequired = false;
        }
    }

    public int size() {
        return recordsById.size();
    }

    public boolean containsRecord(String id) {
        return recordsById.containsKey(id);
    }

    public boolean containsRecord(ManifestRecord record) {
        return containsRecord(record.id());
    }

    public <T extends ManifestRecord> T getRecord(String id) {
        final ManifestRecord value = recordsById.get(id);
        // Unchecked cast: asking for the wrong subtype throws ClassCastException at the caller.
        return value == null ? null : (T)value;
    }

    public Observable<ManifestRecord> records() {
        return Observable.from(recordsById.values());
    }

    public void addRecord(ManifestRecord record) {
        // The sync flag defaults to the record's own syncable value.
        addRecord(record, record.syncable());
    }

    public void addRecord(final ManifestRecord record, boolean sync) {
        synchronized (lock) {
            // The id becomes the map key, and ConcurrentHashMap rejects null keys.
            if (record.id() == null) {
                throw new NullPointerException("Cannot add record with null id to manifest: " + record);
            }

            // A record whose id is already present is ignored, and no addition is tracked.
            if (!containsRecord(record)) {
                performUpdates(10002, new Runnable() {
                    @Override public void run() {
                        addRecordAndSetManifest(record);
                        // currentChangeSet is non-null here because startUpdate created it before
                        // the runnable ran.
                        currentChangeSet.trackAddition(record);
                    }
                }, sync);
            }
        }
    }

    public void removeAllRecords() {
        synchronized (lock) {
            // Clears the map directly rather than through performUpdates, so no deletions are
            // tracked or published and records keep their manifest reference. Networking is
            // disabled before the empty set is saved.
            recordsById.clear();
            if (networkIO() != null) {
                networkIO().setEnabled(false);
            }
            save();
        }
    }

    public void removeRecord(ManifestRecord record) {
        removeRecord(record, true);
    }

    public void removeRecord(final ManifestRecord record, boolean sync) {
        synchronized (lock) {
            // Only records owned by this manifest are removed. Each is detached to NoOpManifest
            // before its deletion is tracked.
            if (record != null && record.manifest == this) {
                performUpdates(10003, new Runnable() {
                    @Override public void run() {
                        recordsById.remove(record.id());
                        record.setManifest(NoOpManifest.instance());
                        trackDeletedRecord(record);
                    }
                }, sync);
            }
        }
    }

    /**
     * Serialized relays accept emissions from several threads. Observers get a backpressure buffer
     * through the accessor methods.
     */
    protected final Relay<ManifestRecord, ManifestRecord> recordAddedRelay = PublishRelay.<ManifestRecord>create().toSerialized();
    protected final Relay<ChangeSet.RecordChanges, ChangeSet.RecordChanges> recordModifiedRelay = PublishRelay.<ChangeSet.RecordChanges>create().toSerialized();
    protected final Relay<ManifestRecord, ManifestRecord> recordDeletedRelay = PublishRelay.<ManifestRecord>create().toSerialized();

    public Observable<ManifestRecord> recordAddedObservable() {
        return recordAddedRelay.asObservable().onBackpressureBuffer();
    }

    public Observable<ChangeSet.RecordChanges> recordModifiedObservable() {
        return recordModifiedRelay.asObservable().onBackpressureBuffer();
    }

    public Observable<ManifestRecord> recordDeletedObservable() {
        return recordDeletedRelay.asObservable().onBackpressureBuffer();
    }

    public <T> void trackChangedRecord(ManifestRecord record, long elementKey, T oldValue, T newValue) {
        if (record == null) {
            return;
        }

        if (currentChangeSet == null) {
            throw new RuntimeException("Modified a record outside of a performUpdates call");
        }

        // Example: changing the id from "abc123" to "xyz789" moves the map entry to "xyz789". A
        // null old id, as on a record's first id, adds no entry here.
        if (elementKey == ManifestRecord.ID_KEY && oldValue instanceof String) {
            recordsById.remove(oldValue);
            recordsById.put((String) newValue, record);
        }

        currentChangeSet.trackModification(record, elementKey, oldValue, newValue);
    }

    public void trackDeletedRecord(ManifestRecord record) {
        if (record == null) {
            return;
        }

        if (currentChangeSet == null) {
            throw new RuntimeException("Modified a record outside of a performUpdates call");
        }

        currentChangeSet.trackDeletion(record);
    }

    public void performPostLoadActions() {

    }

    private void startUpdate(int reasonCode) {
        modificationLockHoldCount++;
        // Only the outermost call creates the change set, so its reason code wins and nested codes
        // are ignored.
        if (currentChangeSet == null) {
            currentChangeSet = new ChangeSet();
            currentChangeSet.setReasonCode(reasonCode);
        }
    }

    private void endUpdate() {
        modificationLockHoldCount--;

        if (modificationLockHoldCount == 0 && currentChangeSet != null) {
            // The change set is set to null before save, sync and publishing. Listeners that
            // mutate records must start their own performUpdates or hit the outside-batch
            // exception.
            final ChangeSet changeSet = currentChangeSet;
            currentChangeSet = null;
            if (!changeSet.isEmpty()) {
                save();

                if (syncRequired) {
                    // The network receives a copy rather than the published change set.
                    sync(changeSet.copy());
                }

                final Observable<ManifestRecord> additions = Observable.from(changeSet.additions());
                final Observable<ChangeSet.RecordChanges> modifications
                    = Observable.from(changeSet.modifications());
                final Observable<ManifestRecord> deletions = Observable.from(changeSet.deletions());

                // Each relay acts as an Action1, so subscribers see all additions, then
                // modifications, then deletions.
                additions.subscribe((Action1) recordAddedRelay);
                modifications.subscribe((Action1) recordModifiedRelay);
                deletions.subscribe((Action1) recordDeletedRelay);
            }
            // The sync request belongs to this batch only, so it does not carry over to the next.
            syncRequired = false;
        }
    }

    final void addRecordAndSetManifest(ManifestRecord record) {
        // Replaces any entry with the same id; load relies on this and does no duplicate check.
        recordsById.put(record.id(), record);
        record.setManifest(this);
    }
}
