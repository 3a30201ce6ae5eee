/*
 * Callback that forwards each network status from the monitor to updateNetworkState. That method
 * cancels transfers when backup is disallowed and resumes the queue when backup becomes allowed
 * again.
 */
package unnamed;

import rx.functions.Action1;

final class NetworkStateListener implements Action1 {
    private final BlobTransferManager manager;

    private NetworkStateListener(BlobTransferManager manager) {
        this.manager = manager;
    }

    public static Action1 of(BlobTransferManager manager) {
        return new NetworkStateListener(manager);
    }

    @Override public void call(Object networkStatus) {
        manager.updateNetworkState((NetworkStatus) networkStatus);
    }
}
