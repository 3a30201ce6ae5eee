/*
 * Drives a three-step flow on a CreatePinView from two stored values: the local account email and
 * the PIN in PinPrefs. attachView resumes at step 3 when both are set, at step 2 when only the
 * email is set, and at step 1 otherwise. onSubmit stores the email and display name and moves to
 * step 2, and onPinEntered stores the PIN with lock type PIN and moves to step 3.
 */
package unnamed

import com.galtetor.app.App

class CreatePinPresenter constructor(private val lockScreenSettings: PinPrefs = App.getMediaSync(),
                                     private val localAccount: LocalAccount = AccountManifestManager.getInstance().store.localAccount,
                                     private val accountManager: AccountSession = App.getAccount())
    : ViewPresenter<CreatePinView>(), PinListener, EmailListener, InvitationListener {

    override fun attachView(view: CreatePinView) {
        super.attachView(view)

        val hasEmail = !localAccount.accountEmail.isNullOrBlank()
        val hasPin = !lockScreenSettings.masterPassword.isNullOrBlank()
        // Branches are tested in order; e.g. a stored email with a blank PIN picks showCreatePin,
        // step 2 of 3.
        when {
            hasEmail && hasPin -> showInvitationCode(localAccount.accountEmail)
            hasEmail -> {
                showCreatePin()
            }
            else -> showPinEntry()
        }
    }

    override fun onSubmit(code: String, name: String) {
        // The submitted code becomes the account email that attachView and handleBack test.
        localAccount.accountEmail = code
        accountManager.userSettings.displayName = name
        showCreatePin()
    }

    override fun onPinEntered(pin: String) {
        lockScreenSettings.masterPassword = pin
        lockScreenSettings.lockType = LockType.PIN
        showInvitationCode(localAccount.accountEmail)
    }

    override fun onEmailChosen(email: String?) {
        // Every email choice is reported to the view as an error.
        view?.showEmailError()
    }

    fun handleBack(): Boolean {
        return when {
            // Undoes the latest value: a stored PIN is cleared first (back to step 2, saving off),
            // then the email (back to step 1); returns false when neither is set.
            lockScreenSettings.masterPassword.isNullOrBlank().not() -> {
                lockScreenSettings.masterPassword = ""
                showCreatePin(false)
                true
            }
            localAccount.accountEmail.isNullOrBlank().not() -> {
                localAccount.accountEmail = null
                showPinEntry()
                true
            }
            else -> false
        }
    }

    private fun showPinEntry() {
        view?.clearInput()
        view?.setStep(1, 3)
    }

    private fun showCreatePin(loading: Boolean = true) {
        view?.setSaving(loading)
        view?.setStep(2, 3)
    }

    private fun showInvitationCode(code: String) {
        view?.showInvitationCode(code)
        view?.setStep(3, 3)
    }
}
