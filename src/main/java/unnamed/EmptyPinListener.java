/*
 * PinCreateCallback with all three callbacks left empty, so PIN creation, mismatch and
 * cancellation are all ignored.
 */
package unnamed;

public class EmptyPinListener implements PinCreateCallback {
    @Override
    public void onPinCreated(String pin) {
    }

    @Override
    public void onPinMismatch(String pin) {
    }

    @Override
    public void onCancelled() {
    }
}
