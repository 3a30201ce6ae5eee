/*
 * Sets up the email screen for signup, shows the lock-screen masterPassword in the pin text, and
 * sends the email with the invite code to signup. On success it clears busy, runs finishSetup and
 * then notifies the view. On failure it logs the error and shows a message, the same way
 * LoginPresenter does.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App
import com.galtetor.core.account.api.ApiException
import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class SignupPresenter(
    private val lockScreenSettings: PinPrefs = App.lockScreenSettings(),
    private val analytics: Analytics = App.analytics(),
    private val accountApiActions: SignupRepository = SignupRepository()
) : EmailPresenter() {

    override fun attachView(view: EmailView) {
        super.attachView(view)
        view.showTitle(R.string.signup_title)
        view.showInstructions(R.string.signup_instructions)
        view.setSubmitText(R.string.signup_submit)
        view.setPinText(lockScreenSettings.masterPassword)
    }

    override fun performSubmit(lifecycle: BaseFragment, email: String, inviteCode: String?) {
        analytics.track(AnalyticsEvent.SIGNUP_EMAIL_SUBMIT, "prefill-used" to (email == currentEmail))

        accountApiActions.signup(email, inviteCode)
            .subscribeOn(Schedulers.io())
            .bindToFragment(lifecycle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setBusy(false)
                    // A non-blank invite code sets skipped, and then finishSetup leaves both
                    // tutorial flags untouched.
                    val skipped = !inviteCode.isNullOrBlank()
                    finishSetup(email, skipped)
                    view?.notifyEmailSubmitted()
                },
                { error ->
                    Timber.e(error, "%s", LazyString { "Api Error" })
                    setBusy(false)
                    if (error is ApiException) {
                        showApiError(error, email)
                    } else {
                        showGenericError()
                    }
                })
    }

    private fun finishSetup(email: String, skipped: Boolean) {
        MediaAnalytics.setUserProperties(App.instance())
        // Failures while loading or updating the manifest are only logged, so the view is still
        // notified after finishSetup returns.
        App.manifestRepo().mediaManifest().subscribe({ manifest: MediaManifest ->
            manifest.performUpdates(10023) {
                // Within one performUpdates block, each special album for the current kind is
                // added. For FAMILY_VAULT, the vault user record also gets the tracking id,
                // display name and email.
                for (special in AlbumKindResolver.getKind().specialAlbums()) {
                    manifest.addSpecialAlbum(special)
                }
                if (AlbumKindResolver.getKind() == AppType.FAMILY_VAULT) {
                    val username = accountManager.userSettings.displayName
                    val sessionKit = accountManager.trackingId
                    VaultManager.updateVaultUserRecord(manifest, null, sessionKit, username, email)
                }
            }
        }, { Timber.e(it, "Media manifest setup failed") })

        // With no invite code, both flags are written: the import tutorial is set to true, and the
        // docs welcome is true only for the DOCS kind.
        if (!skipped) {
            SharedPrefs.setBooleanPref(App.instance(), "import-tutorial-needed", true)
            SharedPrefs.setBooleanPref(App.instance(), "docs-welcome-needed", AlbumKindResolver.getKind() == AppType.DOCS)
        }
    }
}
