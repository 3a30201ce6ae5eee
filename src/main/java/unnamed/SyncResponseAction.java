package unnamed;

import retrofit2.Response;

/**
 * Success callback that carries the request's send time, so the response can be timed against it.
 */
final class SyncResponseAction implements htv {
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

    public static htv create(ManifestSyncer syncer, long requestTs) {
        return new SyncResponseAction(syncer, requestTs);
    }
}
