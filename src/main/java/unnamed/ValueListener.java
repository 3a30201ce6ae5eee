/*
 * Callback that receives one long value per call.
 */
package unnamed;

public interface ValueListener {
    public void onValue(long value);
}
