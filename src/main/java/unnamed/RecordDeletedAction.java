package unnamed;

/**
 * Decrements the uploaded count for each deleted record that passes the filter.
 */
final class RecordDeletedAction implements htv {
    private final UploadTracker owner;

    private RecordDeletedAction(UploadTracker owner) {
        this.owner = owner;
    }

    public static htv create(UploadTracker owner) {
        return new RecordDeletedAction(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onRecordDeleted((DocumentRecord) p1);
    }
}
