package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

/**
 * Maps a change to the record's uploaded flag. The preceding filter guarantees the record is a
 * DocumentRecord.
 */
final class ModifiedUploadedSelector implements hub {
    private static final ModifiedUploadedSelector INSTANCE = new ModifiedUploadedSelector();

    private ModifiedUploadedSelector() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        ChangeSet.RecordChanges changes = (ChangeSet.RecordChanges) p1;
        return (((DocumentRecord) changes.record).isUploaded());
    }
}
