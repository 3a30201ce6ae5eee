/*
 * Lock-screen container that runs PIN setup as three states: create, confirm and invalid. The
 * states read and write firstPin, errorMessage and the input views directly. Each moves the screen
 * on by handing another state to setLockScreenListener, and construction starts in the create
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;

public class PinSetupScreen extends BaseLockScreenContainer {

    String firstPin;
    LockType config;

    LockScreenFactory pinValidator;
    String errorMessage;

    /**
     * These initializers run before the constructor body, so the create state already exists when
     * the constructor activates it.
     */
    final LockScreenState createPinState = new CreatePinState(this);
    final LockScreenState confirmPinState = new ConfirmPinState(this);
    final LockScreenState invalidPinState = new InvalidPinState(this);

    public PinSetupScreen(Context context, LockType config) {
        this(context, config, null, null);
    }

    public PinSetupScreen(Context context, LockType config, LockScreenFactory pinValidator) {
        this(context, config, pinValidator, null);
    }

    public PinSetupScreen(Context context, LockType config, LockScreenFactory pinValidator, ViewGroup parentView) {
        super(context, config, parentView);
        // A null validator, as passed by the two shorter constructors, selects
        // DefaultPinValidator's four-character minimum.
        if (pinValidator == null) {
            this.pinValidator = new DefaultPinValidator();
        } else {
            this.pinValidator = pinValidator;
        }
        this.config = config;

        firstPin = null;
        setLockScreenListener(createPinState);
    }

    @Override
    public boolean hasInstructions() {
        return true;
    }
}
