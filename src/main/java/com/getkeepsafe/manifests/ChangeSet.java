/*
 * Collects a batch of manifest edits in three kinds: additions, per-field modifications and
 * deletions. Each kind is kept twice, in an IdentityHashMap for lookup by object identity and in a
 * list for the order of first tracking, and every method updates both together. trackAddition,
 * trackModification and trackDeletion fold each new edit into what is already held. copy replays
 * the lists through them, removeAll subtracts another set, and the getters hand out copies of the
 * lists.
 */
package com.getkeepsafe.manifests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The records added, the fields changed and the records deleted by one batch of manifest updates.
 * Records are told apart by identity, because an id may change inside the batch. A record added
 * and deleted in the same batch leaves no trace; changes to a record added in the batch are
 * carried by the addition itself.
 */
public class ChangeSet {

    /** One field's value before the batch and after it. */
    public static class Change {
        public final Object oldValue;
        /**
         * Not final: later changes to the same field replace only this, keeping oldValue from the
         * first change.
         */
        public Object newValue;

        public Change(Object oldValue, Object newValue) {
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }

    /** The changed fields of one record, by field key, in the order they were first changed. */
    public static class RecordChanges {
        public final ManifestRecord record;
        /**
         * A repeat change to a key updates its entry in place, so the order stays that of the
         * first change.
         */
        public final Map<Long, Change> changes = new LinkedHashMap<>();

        public RecordChanges(ManifestRecord record) {
            this.record = record;
        }
    }

    /**
     * Used as an identity set: each record maps to itself.
     */
    private final Map<ManifestRecord, ManifestRecord> additions = new IdentityHashMap<>();
    private final List<ManifestRecord> additionOrder = new ArrayList<>();
    private final Map<ManifestRecord, RecordChanges> modifications = new IdentityHashMap<>();
    private final List<RecordChanges> modificationOrder = new ArrayList<>();
    private final Map<ManifestRecord, ManifestRecord> deletions = new IdentityHashMap<>();
    private final List<ManifestRecord> deletionOrder = new ArrayList<>();
    /**
     * Carried over by copy and left alone by clear; isEmpty ignores it.
     */
    private int reasonCode;

    public int reasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void trackAddition(ManifestRecord record) {
        // Re-adding a record deleted in this batch turns the deletion into an addition.
        if (deletions.remove(record) != null) {
            deletionOrder.remove(record);
        }
        if (additions.put(record, record) == null) {
            additionOrder.add(record);
        }
    }

    /**
     * T only ties oldValue and newValue to one type; both are stored as Object.
     */
    public <T> void trackModification(ManifestRecord record, long key, T oldValue, T newValue) {
        // Edits to a record added or deleted in this batch are not tracked separately.
        if (additions.containsKey(record) || deletions.containsKey(record)) {
            return;
        }
        RecordChanges recordChanges = modifications.get(record);
        if (recordChanges == null) {
            recordChanges = new RecordChanges(record);
            modifications.put(record, recordChanges);
            modificationOrder.add(recordChanges);
        }
        Change change = recordChanges.changes.get(key);
        if (change == null) {
            recordChanges.changes.put(key, new Change(oldValue, newValue));
        } else {
            change.newValue = newValue;
        }
    }

    public void trackDeletion(ManifestRecord record) {
        // Field changes of a deleted record no longer matter, so they are dropped first in either
        // case.
        removeModifications(record);
        if (additions.remove(record) != null) {
            // Added and deleted within the batch: nothing happened.
            additionOrder.remove(record);
            return;
        }
        if (deletions.put(record, record) == null) {
            deletionOrder.add(record);
        }
    }

    public Collection<ManifestRecord> additions() {
        // A new list each call, so later tracking doesn't alter it; the RecordChanges inside are
        // the same objects this set keeps updating.
        return new ArrayList<>(additionOrder);
    }

    public Collection<RecordChanges> modifications() {
        return new ArrayList<>(modificationOrder);
    }

    public Collection<ManifestRecord> deletions() {
        return new ArrayList<>(deletionOrder);
    }

    public boolean isEmpty() {
        return additionOrder.isEmpty() && modificationOrder.isEmpty() && deletionOrder.isEmpty();
    }

    public void clear() {
        additions.clear();
        additionOrder.clear();
        modifications.clear();
        modificationOrder.clear();
        deletions.clear();
        deletionOrder.clear();
    }

    public ChangeSet copy() {
        // Replaying through the track methods builds new RecordChanges and Change objects in the
        // same order; the records themselves are shared.
        ChangeSet copy = new ChangeSet();
        copy.reasonCode = reasonCode;
        for (ManifestRecord record : additionOrder) {
            copy.trackAddition(record);
        }
        for (RecordChanges recordChanges : modificationOrder) {
            for (Map.Entry<Long, Change> entry : recordChanges.changes.entrySet()) {
                copy.trackModification(recordChanges.record, entry.getKey(),
                        entry.getValue().oldValue, entry.getValue().newValue);
            }
        }
        for (ManifestRecord record : deletionOrder) {
            copy.trackDeletion(record);
        }
        return copy;
    }

    /**
     * Drops what other already holds: its additions and deletions, and the fields it changed to
     * the same value. A null set removes nothing.
     */
    public void removeAll(ChangeSet other) {
        if (other == null) {
            return;
        }
        for (ManifestRecord record : other.additionOrder) {
            if (additions.remove(record) != null) {
                additionOrder.remove(record);
            }
        }
        for (ManifestRecord record : other.deletionOrder) {
            if (deletions.remove(record) != null) {
                deletionOrder.remove(record);
            }
        }
        for (RecordChanges theirs : other.modificationOrder) {
            RecordChanges ours = modifications.get(theirs.record);
            if (ours == null) {
                continue;
            }
            for (Map.Entry<Long, Change> entry : theirs.changes.entrySet()) {
                Change change = ours.changes.get(entry.getKey());
                // A field is dropped only if our latest value equals theirs; e.g. ours a to c
                // against theirs a to c goes, against a to b it stays.
                if (change != null && equal(change.newValue, entry.getValue().newValue)) {
                    ours.changes.remove(entry.getKey());
                }
            }
            // A record with no fields left loses its whole entry.
            if (ours.changes.isEmpty()) {
                removeModifications(ours.record);
            }
        }
    }

    /**
     * Keeps only the changed fields that are synced (those in getValues(true)) and the syncable
     * flag, whose change starts or stops a record's sync. Records left without changes are
     * dropped.
     */
    public void removeAllUnsyncableChanges() {
        for (Iterator<RecordChanges> it = modificationOrder.iterator(); it.hasNext(); ) {
            RecordChanges recordChanges = it.next();
            Set<Long> synced = recordChanges.record.getValues(true).keySet();
            recordChanges.changes.keySet().removeIf(
                    key -> key != ManifestRecord.SYNCABLE_KEY && !synced.contains(key));
            if (recordChanges.changes.isEmpty()) {
                modifications.remove(recordChanges.record);
                // Removing through the iterator keeps the loop over the list valid while the map
                // entry goes as well.
                it.remove();
            }
        }
    }

    private void removeModifications(ManifestRecord record) {
        RecordChanges removed = modifications.remove(record);
        if (removed != null) {
            modificationOrder.remove(removed);
        }
    }

    private static boolean equal(Object a, Object b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }
}
