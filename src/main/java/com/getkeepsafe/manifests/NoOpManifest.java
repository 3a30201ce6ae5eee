/*
 * A Manifest whose operations do nothing, shared through one eagerly created instance. Update
 * blocks run immediately on the calling thread, and options and the sync flag are ignored. Every
 * tracking, record, save and sync call is discarded, containsRecord always reports false, and both
 * IO accessors return null.
 */
package com.getkeepsafe.manifests;

import rx.functions.Func0;

public class NoOpManifest extends Manifest {
    private static NoOpManifest instance = new NoOpManifest();

    /**
     * Being private, the constructor leaves the static field as the only instance.
     */
    private NoOpManifest() {
    }

    public static NoOpManifest instance() {
        return instance;
    }

    @Override
    public void performUpdates(int options, Runnable runnable, boolean disableSync) {
        // The block runs at once; nothing is batched, saved or synced around it.
        runnable.run();
    }

    @Override
    public <R> R performUpdates(int options, Func0<R> callable, boolean disableSync) {
        return callable.call();
    }

    @Override
    public <T> void trackChangedRecord(ManifestRecord record, long fieldId, T oldValue, T newValue) {
    }

    @Override
    public void trackDeletedRecord(ManifestRecord record) {
    }

    @Override
    public void removeRecord(ManifestRecord record) {
    }

    @Override
    public void removeRecord(ManifestRecord record, boolean honorKeepRules) {
    }

    @Override
    public void save() {
    }

    @Override
    public void sync() {
    }

    @Override
    public void sync(ChangeSet changeSet) {
    }

    @Override
    public boolean containsRecord(String recordId) {
        return false;
    }

    @Override
    public void addRecord(ManifestRecord record) {
    }

    @Override
    public void removeAllRecords() {
    }

    /**
     * Callers given this manifest receive null here and from networkIO().
     */
    @Override
    public DiskIO diskIO() {
        return null;
    }

    @Override
    public NetworkIO networkIO() {
        return null;
    }
}
