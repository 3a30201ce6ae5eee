/*
 * Outcome of the stream handshake in AuthStreamListener: success, or failure with a StreamError.
 */
package unnamed;

public interface AuthCallbacks {
    public void onAuthSucceeded();
    public void onAuthFailed(StreamError reason);
}
