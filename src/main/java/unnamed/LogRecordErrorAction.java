package unnamed;

/**
 * Logs a failed original mipmap write together with the record it belongs to.
 */
final class LogRecordErrorAction implements htv {
    private final DocumentRecord record;

    private LogRecordErrorAction(DocumentRecord record) {
        this.record = record;
    }

    public static htv create(DocumentRecord record) {
        return new LogRecordErrorAction(record);
    }

    @Override
    public void call(Object p1) {
        ihv.e((Throwable) p1, "Can't set %s to local", this.record);
    }
}
