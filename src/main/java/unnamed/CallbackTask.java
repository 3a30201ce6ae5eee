/*
 * An Action0 that holds a document record and its blob, and on call passes both to
 * UploadTracker.markNotSyncable. Callers get one from of and can hand it to anything that takes a
 * plain action.
 */
package unnamed;

import rx.functions.Action0;

/**
 * Runs once a trimmed record's original has been written locally: the record and its blob stop
 * syncing.
 */
final class CallbackTask implements Action0 {
    private final DocumentRecord record;
    private final BlobRecord2 blob;

    private CallbackTask(DocumentRecord record, BlobRecord2 blob) {
        this.record = record;
        this.blob = blob;
    }

    public static Action0 of(DocumentRecord record, BlobRecord2 blob) {
        return new CallbackTask(record, blob);
    }

    @Override
    public void call() {
        UploadTracker.markNotSyncable(record, blob);
    }
}
