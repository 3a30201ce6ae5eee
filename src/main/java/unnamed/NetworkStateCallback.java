/*
 * Subscriber that forwards each emitted network status to FilesConnectionManager.onNetworkState;
 * subscribe creates a new one on every call.
 */
package unnamed;

import rx.functions.Action1;

final class NetworkStateCallback implements Action1 {
    private final FilesConnectionManager owner;

    private NetworkStateCallback(FilesConnectionManager owner) {
        this.owner = owner;
    }

    public static Action1 create(FilesConnectionManager owner) {
        return new NetworkStateCallback(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onNetworkState((NetworkStatus) p1);
    }
}
