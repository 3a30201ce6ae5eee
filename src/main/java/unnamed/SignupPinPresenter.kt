/*
 * Runs a two-step PIN signup on a SignupPinView: with no stored PIN it shows creation as step 1 of
 * 2, otherwise confirmation as step 2. An entered PIN is saved to PinPrefs and moves to
 * confirmation. handleBack clears a stored PIN to return to creation, and returns false when there
 * is nothing to undo.
 */
package unnamed

import com.galtetor.app.App

class SignupPinPresenter constructor(private val lockScreenSettings: PinPrefs = App.getMediaSync())
    : ViewPresenter<SignupPinView>(), PinListener {

    override fun attachView(view: SignupPinView) {
        super.attachView(view)
        if (lockScreenSettings.masterPassword.isNullOrBlank()) {
            showCreatePin()
        } else {
            showPinConfirm()
        }
    }

    fun handleBack(): Boolean {
        return if (lockScreenSettings.masterPassword.isNullOrBlank().not()) {
            lockScreenSettings.masterPassword = ""
            showCreatePin()
            true
        } else {
            false
        }
    }

    override fun onPinEntered(pin: String) {
        lockScreenSettings.masterPassword = pin
        showPinConfirm()
    }

    fun showPinCreated() {
        view?.showPinCreated()
    }

    private fun showPinConfirm() {
        view?.showPinConfirm()
        view?.setStep(2, 2)
    }

    private fun showCreatePin() {
        view?.showCreatePin()
        view?.setStep(1, 2)
    }
}
