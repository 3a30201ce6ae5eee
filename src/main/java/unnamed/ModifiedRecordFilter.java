package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

/**
 * Passes only document record changes whose map contains key -32. ModifiedUploadedSelector relies
 * on this for its cast.
 */
final class ModifiedRecordFilter implements hub {
    private static final ModifiedRecordFilter INSTANCE = new ModifiedRecordFilter();

    private ModifiedRecordFilter() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        ChangeSet.RecordChanges changes = (ChangeSet.RecordChanges) p1;
        return (changes.record instanceof DocumentRecord) &&
                changes.changes.containsKey(-32L);
    }
}
