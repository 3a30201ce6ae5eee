/*
 * Maps a change set that passed ModifiedRecordFilter to the record's current isUploaded value;
 * onUploadChanged then adds one for true and subtracts one for false.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import rx.functions.Func1;

final class ModifiedUploadedSelector implements Func1 {
    private static final ModifiedUploadedSelector INSTANCE = new ModifiedUploadedSelector();

    private ModifiedUploadedSelector() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        ChangeSet.RecordChanges changes = (ChangeSet.RecordChanges) p1;
        return (((DocumentRecord) changes.record).isUploaded());
    }
}
