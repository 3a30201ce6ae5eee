package unnamed;

/**
 * Forwards each status from the network monitor to the owner's onNetworkState.
 */
final class NetworkStateCallback implements htv {
    private final FilesConnectionManager owner;

    private NetworkStateCallback(FilesConnectionManager owner) {
        this.owner = owner;
    }

    public static htv create(FilesConnectionManager owner) {
        return new NetworkStateCallback(owner);
    }

    @Override
    public void call(Object p1) {
        owner.onNetworkState((NetworkStatus) p1);
    }
}
