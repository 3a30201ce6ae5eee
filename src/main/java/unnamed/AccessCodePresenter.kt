/*
 * Drives the access-code screen by filling the attached view, running the login and recovery-email
 * requests and mapping their results onto view state. Each request tracks an analytics event and
 * disables input while it runs. It then runs on an IO thread with a 30-second timeout bound to the
 * view's lifecycle, and its result is delivered on the main thread. A successful login starts a
 * background media manifest sync and navigates home, while a failure shows a message chosen by
 * error type and status code. login and sendRecoveryEmail need a view attached, because both use
 * view!! when binding.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App
import com.galtetor.core.account.api.ApiException
import com.galtetor.core.manifests.storage.media.MediaManifest
import com.galtetor.core.security.KeyManager
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class AccessCodePresenter(private val accessCode: String? = null,
                          private val analytics: Analytics = App.getAnalytics(),
                          private val accountApi: SignupRepository = SignupRepository(),
                          private val accountLogManifest: AccountComponent = AccountManifestManager.getInstance().store)
    : ViewPresenter<AccessCodeView>()
{
    /**
     * Clears any earlier message and, when the presenter was built with a code, pre-fills it
     * through setEmail.
     */
    override fun attachView(view: AccessCodeView)
    {
        super.attachView(view)
        view.showMessage(null)
        if (accessCode != null)
        {
            view.setEmail(accessCode)
        }
    }

    fun login(accessCode: String)
    {
        view?.let {
            it.setLoading(true)
            it.setFormEnabled(false)
        }
        analytics.track(AnalyticsEvent.ACCESS_CODE_LOGIN)

        // bindToFragment ties the request to the view's lifecycle, and view!! throws if login runs
        // with no view attached.
        accountApi.login(accessCode)
                .subscribeOn(Schedulers.io())
                .bindToFragment(view!!.lifecycle)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    Timber.i("%s", LazyString { "Login complete" })
                    resetAccount()
                }, {
                    error ->
                        view?.setLoading(false)
                        view?.setFormEnabled(true)
                        // An authentication-required error gets its own prompt, an ApiException is
                        // mapped by status code, and anything else shows a generic login failure.
                        when (error)
                        {
                            is KeyManager.KeyReader.AuthenticationRequiredException ->
                                view?.showAuthenticationRequired()
                            is ApiException -> showApiError(error)
                            else -> view?.showMessage(R.string.login_failed)
                        }
                })
    }

    private fun showApiError(apiException: ApiException)
    {
        // For example, 403 shows login_invalid_code, 406 shows incompatible_client_version, 441
        // shows email_in_use, and an unlisted code such as 500 falls back to login_error.
        val errorMessage = when (apiException.statusCode)
        {
            406 -> R.string.incompatible_client_version
            400, 403 -> R.string.login_invalid_code
            441 -> R.string.email_in_use
            else -> R.string.login_error
        }
        view?.showMessage(errorMessage)
    }

    fun resetAccount()
    {
        MediaAnalytics.setUserProperties(App.getInstance())
        // This subscription is not bound to the view, so it keeps running after navigateHome, and
        // its errors are only logged.
        App.getManifestRepo().mediaManifest()
                .subscribeOn(Schedulers.io())
                .subscribe(Action1<MediaManifest> { it.sync() },
                        Action1<Throwable> { Timber.e(it, "Media manifest sync failed") })

        view?.navigateHome()
    }

    fun sendRecoveryEmail()
    {
        view?.let {
            it.setEmailSending(true)
            it.setInputEnabled(false)
        }

        analytics.track(AnalyticsEvent.ACCESS_CODE_RECOVERY_EMAIL)

        // The recovery request uses the email stored in account settings, not anything typed on
        // this screen.
        val email = accountLogManifest.userSettings.accountEmail

        accountApi.initiateLogin(email)
                .subscribeOn(Schedulers.io())
                .bindToFragment(view!!.lifecycle)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Both outcomes restore the input controls; only success shows the retry
                    // option, and failure hides it.
                    view?.setEmailSending(false)
                    view?.setInputEnabled(true)
                    view?.setRetryVisible(true)
                }, {
                    view?.setEmailSending(false)
                    view?.setInputEnabled(true)
                    view?.setRetryVisible(false)
                })
    }

    fun onAccessCodeChanged(newAccessCode: String)
    {
        // Input is enabled only at exactly four characters, so "123" disables it and "1234"
        // enables it.
        view?.setInputEnabled(newAccessCode.length == 4)
    }
}
