/*
 * Forwards each deleted record that passed DeletedUploadedFilter to onRecordDeleted, which lowers
 * the uploaded count by one.
 */
package unnamed;

import rx.functions.Action1;

final class RecordDeletedAction implements Action1 {
    private final UploadTracker owner;

    private RecordDeletedAction(UploadTracker owner) {
        this.owner = owner;
    }

    public static Action1 create(UploadTracker owner) {
        return new RecordDeletedAction(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onRecordDeleted((DocumentRecord) p1);
    }
}
