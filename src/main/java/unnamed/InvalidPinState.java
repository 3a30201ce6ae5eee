/*
 * Error step of PIN setup. On entry it schedules a timeout, starts the background transition and
 * shows the stored error message. The timeout firing, leaving the state or starting it again each
 * reverse the transition, cancel the pending timeout and return the screen to the create state.
 */
package unnamed;

import java.util.concurrent.Future;

class InvalidPinState extends LockScreenState {
    final PinSetupScreen owner;

    private Future<?> timeoutFuture;

    InvalidPinState(PinSetupScreen owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public String getStateName() {
        return "INPUT_INVALID_ERROR_STATE";
    }

    @Override
    public void enter() {
        timeoutFuture = AppExecutors.postDelayed(InvalidPinTimeoutTask.create(this), 5000L);
        owner.background.startTransition(250);
        owner.showMessage(owner.errorMessage);
    }

    void onTimeout() {
        endErrorTransition();
        owner.setLockScreenListener(owner.createPinState);
    }

    @Override
    public void onExit() {
        endErrorTransition();
        owner.setLockScreenListener(owner.createPinState);
    }

    @Override
    public void onStart() {
        endErrorTransition();
        owner.setLockScreenListener(owner.createPinState);
    }

    private void endErrorTransition() {
        owner.background.reverseTransition(250);
        // timeoutFuture is assigned only in enter, so this must run after enter.
        timeoutFuture.cancel(true);
    }
}
