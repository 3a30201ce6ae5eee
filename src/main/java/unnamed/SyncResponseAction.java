/*
 * Success callback for ManifestSyncer's update request; it keeps the wall-clock time taken just
 * before sending, so handleResponse can pass that time to the server clock together with the
 * response.
 */
package unnamed;

import retrofit2.Response;
import rx.functions.Action1;

final class SyncResponseAction implements Action1 {
    private final long requestTs;
    private final ManifestSyncer owner;

    @Override
    public void call(Object obj) {
        this.owner.handleResponse(this.requestTs, (Response) obj);
    }

    private SyncResponseAction(ManifestSyncer syncer, long requestTs) {
        this.owner = syncer;
        this.requestTs = requestTs;
    }

    public static Action1 create(ManifestSyncer syncer, long requestTs) {
        return new SyncResponseAction(syncer, requestTs);
    }
}
