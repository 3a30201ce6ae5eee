/*
 * Told by MultiplexedConnection when its socket connects and when it closes or fails.
 */
package unnamed;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
