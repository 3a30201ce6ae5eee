/*
 * Sets up the email screen for login and sends the entered email to initiateLogin. The response
 * becomes either a submitted notification or an error on the view.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App
import com.galtetor.core.account.api.ApiException
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class LoginPresenter(
    private val analytics: Analytics = App.getAnalytics(),
    private val accountApiActions: SignupRepository = SignupRepository(),
) : EmailPresenter() {

    override fun attachView(view: EmailView) {
        super.attachView(view)
        view.showTitle(R.string.login_title)
        view.showInstructions(R.string.login_instructions)
        view.setSubmitText(R.string.login_submit)

        val userKit = accountManager.userSettings
        val possibleEmail = userKit.accountEmail
        // The fragment keeps the first non-blank prefill, so this only fills the field when the
        // base class found no email.
        if (!possibleEmail.isNullOrBlank()) {
            view.prefillEmail(possibleEmail)
        }
    }

    override fun performSubmit(lifecycle: BaseFragment, email: String, inviteCode: String?) {
        // Records whether the submitted email equals the one found when the view was attached.
        analytics.track(AnalyticsEvent.LOGIN_EMAIL_SUBMIT, "prefill-used" to (email == currentEmail))

        accountApiActions.initiateLogin(email)
            .subscribeOn(Schedulers.io())
            .bindToFragment(lifecycle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Busy is cleared before the view is notified, so the listener sees a screen
                    // that is no longer loading.
                    setBusy(false)
                    view?.notifyEmailSubmitted()
                },
                { error ->
                    Timber.e(error, "%s", LazyString { "Api Error" })
                    setBusy(false)
                    // An ApiException's status maps to a specific message; any other failure shows
                    // the network error.
                    if (error is ApiException) {
                        showApiError(error, email)
                    } else {
                        showGenericError()
                    }
                })
    }
}
