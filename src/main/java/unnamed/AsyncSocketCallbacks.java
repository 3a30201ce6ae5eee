/*
 * Receives frames, errors and disconnects from AsyncSocket, one method each.
 */
package unnamed;

interface AsyncSocketCallbacks {
    void onFrame(Frame frame);
    void onError(Throwable reason);
    void onDisconnected();
}
