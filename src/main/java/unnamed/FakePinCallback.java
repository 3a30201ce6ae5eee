/*
 * PIN-setup callback for FakePinPresenter: a created PIN is stored as the fake master password and
 * the view resets, cancelling only resets, and a mismatch is ignored.
 */
package unnamed;

class FakePinCallback implements PinCreateCallback {
    final FakePinPresenter presenter;

    FakePinCallback(FakePinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPinCreated(String password) {
        this.presenter.fakePinSettings.setFakeMasterPassword(password);
        this.presenter.view.reset();
    }

    @Override
    public void onPinMismatch(String password) {
        // No op.
    }

    @Override
    public void onCancelled() {
        this.presenter.view.reset();
    }
}
