/*
 * Error callback for ManifestSyncer's update request: a Throwable from the request stream goes to
 * handleFailure, which logs it and clears the in-flight flag.
 */
package unnamed;

import rx.functions.Action1;

final class SyncErrorAction implements Action1 {
    private final ManifestSyncer owner;

    @Override
    public void call(Object obj) {
        this.owner.handleFailure((Throwable) obj);
    }

    private SyncErrorAction(ManifestSyncer syncer) {
        this.owner = syncer;
    }

    public static Action1 create(ManifestSyncer syncer) {
        return new SyncErrorAction(syncer);
    }
}
