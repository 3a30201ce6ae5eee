package unnamed;

/**
 * Failure callback; handleFailure logs the error and clears the in-flight flag.
 */
final class SyncErrorAction implements htv {
    private final ManifestSyncer owner;

    @Override
    public void call(Object obj) {
        this.owner.handleFailure((Throwable) obj);
    }

    private SyncErrorAction(ManifestSyncer syncer) {
        this.owner = syncer;
    }

    public static htv create(ManifestSyncer syncer) {
        return new SyncErrorAction(syncer);
    }
}
