/*
 * Second step of PIN setup: it asks for the PIN again and compares the entry with the one kept by
 * the create step. A match passes the PIN to onInputEntered. A mismatch clears the input, stores a
 * mismatch error and switches to the invalid state, which shows that error.
 */
package unnamed;

import com.galtetor.app.R;

class ConfirmPinState extends LockScreenState {
    final PinSetupScreen owner;

    ConfirmPinState(PinSetupScreen owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public String getStateName() {
        return "CONFIRM_PIN_STATE";
    }

    @Override
    public void enter() {
        owner.showTextMessage(owner.getFormattedString(R.string.confirm_pin));
    }

    @Override
    public void onExit() {
        owner.setLockScreenListener(owner.createPinState);
    }

    @Override
    public void onFailure(String pin) {
        // firstPin was set by the create state just before it switched to this one. contentEquals
        // compares the two character for character.
        if (owner.firstPin.contentEquals(pin)) {
            owner.onInputEntered(pin);
        } else {
            owner.inputContainer.reset();
            owner.errorMessage = owner.getFormattedString(R.string.pins_dont_match);
            owner.setLockScreenListener(owner.invalidPinState);
            owner.onInputCancelled(pin);
        }
    }
}
