/*
 * A stateless singleton Func1 that answers StorageManifest.validRecord for each ManifestRecord, so
 * a stream of records can be filtered to those the manifest accepts; getInstance returns the one
 * shared instance.
 */
package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class ValidRecordPredicate implements Func1<ManifestRecord, Boolean> {
    private static final ValidRecordPredicate instance = new ValidRecordPredicate();

    private ValidRecordPredicate() {

    }

    public static Func1<ManifestRecord, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(ManifestRecord manifestRecord) {
        return StorageManifest.validRecord(manifestRecord);
    }
}
