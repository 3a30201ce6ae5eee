/*
 * Forwards each added record that passed AddedUploadedFilter to onRecordAdded, which raises the
 * uploaded count by one whatever the record is.
 */
package unnamed;

import rx.functions.Action1;

final class RecordAddedAction implements Action1 {
    private final UploadTracker owner;

    private RecordAddedAction(UploadTracker owner) {
        this.owner = owner;
    }

    public static Action1 create(UploadTracker owner) {
        return new RecordAddedAction(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onRecordAdded((DocumentRecord) p1);
    }
}
