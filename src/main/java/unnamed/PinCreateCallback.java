/*
 * Receives the outcome of PIN creation: created, mismatched or cancelled.
 */
package unnamed;

public interface PinCreateCallback {
    void onPinCreated(String pin);
    void onPinMismatch(String pin);
    void onCancelled();
}
