/*
 * Task posted 100 ms after a counted wrong PIN; it keeps the rejected PIN and hands it back to
 * EntryNormalState.retryPin, which calls onInputCancelled.
 */
package unnamed;

final class PinErrorRunnable implements Runnable {
    private final EntryNormalState state;
    private final String pin;

    private PinErrorRunnable(EntryNormalState state, String pin) {
        this.state = state;
        this.pin = pin;
    }

    public static Runnable create(EntryNormalState state, String pin) {
        return new PinErrorRunnable(state, pin);
    }

    @Override
    public void run() {
        state.retryPin(pin);
    }
}
