/*
 * First step of PIN setup. Entering it clears the typed text and the stored first PIN and shows
 * the new-PIN prompt. Each entry is checked by the screen's validator. On SUCCESS the entry is
 * kept as firstPin and the screen moves to confirmation; otherwise the validator's message becomes
 * the error and the screen moves to the invalid state.
 */
package unnamed;

import com.galtetor.app.R;

class CreatePinState extends LockScreenState {
    final PinSetupScreen owner;

    CreatePinState(PinSetupScreen owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public String getStateName() {
        return "CREATE_PIN_STATE";
    }

    @Override
    public void enter() {
        owner.mPinTextView.clear();
        owner.showTextMessage(owner.getFormattedString(R.string.new_pin));
        owner.firstPin = null;
    }

    @Override
    public void onFailure(String pin) {
        // An empty entry is ignored, so the screen stays in this state.
        if (pin.length() >= 1) {
            UnlockResult result = owner.pinValidator.createScreen(owner.context, owner.config, pin);
            if (result.equals(UnlockResult.SUCCESS)) {
                owner.firstPin = pin;
                owner.inputContainer.reset();
                owner.setLockScreenListener(owner.confirmPinState);
            } else {
                owner.errorMessage = result.value;
                owner.inputContainer.reset();
                owner.setLockScreenListener(owner.invalidPinState);
            }
        }
    }
}
