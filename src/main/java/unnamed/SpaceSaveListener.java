/*
 * Callback contract for byte and entity count changes, enabled-state toggles and errors.
 */
package unnamed;

public interface SpaceSaveListener {
    void onBytesChanged(long bytes, long entities);
    void onEnabledChanged(boolean enabled);
    void onError(long error, String message);
}
