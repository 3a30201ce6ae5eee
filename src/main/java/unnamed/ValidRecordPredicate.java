package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Stateless shared instance; each record's validity is whatever StorageManifest.validRecord
 * returns.
 */
public final class ValidRecordPredicate implements Function<ManifestRecord, Boolean> {
    private static final ValidRecordPredicate instance = new ValidRecordPredicate();

    private ValidRecordPredicate() {

    }

    public static Function<ManifestRecord, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(ManifestRecord manifestRecord) {
        return StorageManifest.validRecord(manifestRecord);
    }
}
