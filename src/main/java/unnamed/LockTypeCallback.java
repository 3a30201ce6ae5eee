/*
 * Finishes a lock type change in SettingsPresenter once a PIN is created for it. It saves the type
 * and master password, closes the dialog, turns fake PIN off and clears its password, then
 * refreshes the labels and tracks the change. Cancelling resets and dismisses, and a mismatch does
 * nothing.
 */
package unnamed;

import com.galtetor.app.App;

class LockTypeCallback implements PinCreateCallback {
    final SettingsPresenter presenter;
    final LockType lockType;

    LockTypeCallback(SettingsPresenter presenter, LockType lockType) {
        this.presenter = presenter;
        this.lockType = lockType;
    }

    @Override
    public void onPinCreated(String password) {
        this.presenter.settings.setLockType(lockType);
        this.presenter.settings.setMasterPassword(password);
        this.presenter.view.dismissDialog();
        this.presenter.view.reset();

        if (this.presenter.settings.isFakePinEnabled()) {
            this.presenter.settings.setFakePinEnabled(false);
        }

        // The fake password is cleared even when fake PIN was already off, so no old fake PIN
        // survives a lock type change.
        this.presenter.settings.setFakeMasterPassword(null);
        this.presenter.updateLockTypeLabels();

        App.getAnalytics().track("SET_PIN",
                "type".toString(), lockType);
    }

    @Override
    public void onPinMismatch(String password) {
        // No op.
    }

    @Override
    public void onCancelled() {
        this.presenter.view.reset();
        this.presenter.view.dismissDialog();
    }
}
