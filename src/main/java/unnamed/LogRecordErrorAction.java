/*
 * Error handler for the original-variant download in generateMipmaps; it holds the record so that
 * the log line names the record that could not be set to local.
 */
package unnamed;

import rx.functions.Action1;
import timber.log.Timber;

final class LogRecordErrorAction implements Action1 {
    private final DocumentRecord record;

    private LogRecordErrorAction(DocumentRecord record) {
        this.record = record;
    }

    public static Action1 create(DocumentRecord record) {
        return new LogRecordErrorAction(record);
    }

    @Override
    public void call(Object p1) {
        Timber.e((Throwable) p1, "Can't set %s to local", this.record);
    }
}
