/*
 * Runnable that the invalid-PIN state schedules when entered. When run, it calls that state's
 * onTimeout, which sends the screen back to PIN creation.
 */
package unnamed;

final class InvalidPinTimeoutTask implements Runnable {

    private final InvalidPinState state;

    private InvalidPinTimeoutTask(InvalidPinState state) {
        this.state = state;
    }

    public static Runnable create(InvalidPinState state) {
        return new InvalidPinTimeoutTask(state);
    }

    @Override
    public void run() {
        state.onTimeout();
    }
}
