/*
 * Holds the validation, submit and error-message logic shared by the signup and login email
 * screens, and leaves the request itself to performSubmit in subclasses.
 */
package unnamed

import com.galtetor.app.R
import android.util.Patterns
import com.galtetor.app.App
import com.galtetor.core.account.api.ApiException

abstract class EmailPresenter(
    protected val accountManager: AccountSession = App.getAccount(),
) : ViewPresenter<EmailView>() {

    protected var currentEmail: String? = null
        private set

    override fun attachView(view: EmailView) {
        super.attachView(view)
        view.showError(null)

        // Kept so subclasses can report whether the submitted email matched this prefill.
        currentEmail = UserInfoUtils.getAccountEmail(App.getInstance())
        if (!currentEmail.isNullOrBlank()) {
            view.prefillEmail(currentEmail!!)
        }
    }

    fun onEmailChanged(updatedEmail: String) {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(updatedEmail).matches()
        view?.setSubmitEnabled(isValid)
    }

    fun submit(email: String, inviteCode: String?) {
        setBusy(true)
        view?.showError(null)
        // Because of view!!, submit must only run while a view is attached.
        performSubmit(view!!.lifecycle, email, inviteCode)
    }

    protected abstract fun performSubmit(lifecycle: BaseFragment, email: String, inviteCode: String?)

    protected fun setBusy(busy: Boolean) {
        view?.setSubmitEnabled(!busy)
        view?.setLoading(busy)
    }

    protected fun showApiError(e: ApiException, email: String) {
        when (e.statusCode) {
            // Status 441 formats the email into the message; 440 and every other code use fixed
            // strings.
            441 -> view?.showError(R.string.error_email_taken, email)
            440 -> view?.showError(R.string.error_email_invalid)
            else -> {
                view?.showError(R.string.error_email_unknown)
            }
        }
    }

    protected fun showGenericError() {
        view?.showError(R.string.error_email_network)
    }
}
