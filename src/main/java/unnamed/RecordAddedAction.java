package unnamed;

/**
 * Increments the uploaded count for each added record that passes the filter.
 */
final class RecordAddedAction implements htv {
    private final UploadTracker owner;

    private RecordAddedAction(UploadTracker owner) {
        this.owner = owner;
    }

    public static htv create(UploadTracker owner) {
        return new RecordAddedAction(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onRecordAdded((DocumentRecord) p1);
    }
}
