/*
 * PIN-setup callback for SettingsPresenter: a created PIN becomes the master password and the view
 * resets, cancelling resets and dismisses the dialog, and a mismatch does nothing.
 */
package unnamed;

class FaceDownLockCallback implements PinCreateCallback {
    final SettingsPresenter presenter;

    FaceDownLockCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPinCreated(String password) {
        this.presenter.settings.setMasterPassword(password);
        this.presenter.view.reset();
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
