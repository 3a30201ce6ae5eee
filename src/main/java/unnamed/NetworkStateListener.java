package unnamed;

/**
 * Forwards every emitted status to the manager, which cancels or restarts transfers.
 */
final class NetworkStateListener implements htv {
    private final BlobTransferManager manager;

    private NetworkStateListener(BlobTransferManager manager) {
        this.manager = manager;
    }

    public static htv of(BlobTransferManager manager) {
        return new NetworkStateListener(manager);
    }

    @Override public void call(Object networkStatus) {
        manager.updateNetworkState((NetworkStatus) networkStatus);
    }
}
