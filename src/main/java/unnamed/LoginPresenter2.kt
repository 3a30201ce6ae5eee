/*
 * Picks and advances the login step on a LoginView from the session's sign-in state, the stored
 * PIN and the account's pending action. attachView shows the PIN-created screen when signed in
 * with a PIN, PIN entry (step 3) when signed in without one, email entry (step 2) while a login is
 * pending, and the start screen (step 1) otherwise. An email choice moves to step 2, a resend to
 * step 3, and an entered PIN is stored before the created screen shows.
 */
package unnamed

import com.galtetor.app.App

class LoginPresenter2 constructor(
        private val localAccountRecord: LocalAccount = AccountManifestManager.getInstance().store.localAccount,
        private val accountManager: AccountSession = App.getAccount(),
        private val lockScreenSettings: PinPrefs = App.getMediaSync()) : ViewPresenter<LoginView>(), PinListener, EmailListener, ResendListener {

    override fun attachView(view: LoginView) {
        super.attachView(view)
        val signedIn = accountManager.isAuthenticated
        val hasPin = !lockScreenSettings.masterPassword.isNullOrBlank()
        val hasEmail = localAccountRecord.pendingAction == PendingAction.PENDING_LOGIN
        when {
            signedIn && hasPin -> view.showPinCreated()
            signedIn -> showPinEntry()
            hasEmail -> showEmailEntry()
            else -> showLoginStart()
        }
    }

    fun handleBack(): Boolean {
        // Back only acts while a login is pending: it resets the action to INITIAL, returns to
        // step 1 and reports the press as handled.
        return if (localAccountRecord.pendingAction == PendingAction.PENDING_LOGIN) {
            localAccountRecord.setPendingAction(PendingAction.INITIAL)
            showLoginStart()
            return true
        } else false
    }

    override fun onEmailChosen(email: String?) {
        showEmailEntry()
    }

    override fun onResend() {
        showPinEntry()
    }

    override fun onPinEntered(pin: String) {
        lockScreenSettings.masterPassword = pin
        view?.showPinCreated()
    }

    private fun showLoginStart() {
        view?.clearInput()
        view?.setStep(1, 3)
    }

    private fun showEmailEntry() {
        view?.showEmail()
        view?.setStep(2, 3)
    }

    private fun showPinEntry() {
        view?.showPinEntry()
        view?.setStep(3, 3)
    }
}
