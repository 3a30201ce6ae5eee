/*
 * Passes a modification change set only when its record is a DocumentRecord and its change map has
 * the key -32; ModifiedUploadedSelector relies on this when it casts the record.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import rx.functions.Func1;

final class ModifiedRecordFilter implements Func1 {
    private static final ModifiedRecordFilter INSTANCE = new ModifiedRecordFilter();

    private ModifiedRecordFilter() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        ChangeSet.RecordChanges changes = (ChangeSet.RecordChanges) p1;
        return (changes.record instanceof DocumentRecord) &&
                changes.changes.containsKey(-32L);
    }
}
