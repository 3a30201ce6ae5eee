/*
 * Requests an invitation code for the active vault when a view attaches, and keeps the action
 * button disabled until the code arrives. Share and email give the view an intent builder carrying
 * that code and then finish it. Close makes the view open the main activity instead.
 */
package unnamed

import com.galtetor.app.R
import android.content.Intent
import android.net.Uri
import com.galtetor.app.App
import com.galtetor.app.main.view.MainActivity
import com.galtetor.core.endpoints.familyvault.FamilyVaultApi
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class VaultInvitePresenter(private val api: FamilyVaultApi = FamilyVaultApi()) : ViewPresenter<VaultActionView>() {
    /**
     * Stays null until the request succeeds, and shareCode and emailCode do nothing while it is
     * null.
     */
    var inviteCode: String? = null

    override fun attachView(view: VaultActionView) {
        super.attachView(view)
        view.setButtonEnabled(false)

        // With no active vault, only the lost title is shown and no request is made.
        VaultPreferences.activeVault()?.let { uuid ->
            VaultPreferences.vaultName(uuid)?.let(view::setMessage) ?: view.setTitle(R.string.familyvault_lost_title)
            // The request runs on the io scheduler, delivers its result on the main thread, and is
            // bound to the view's resultStream.
            LifecycleBinding.bind(api.createVaultInvitation(uuid), view.resultStream)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        inviteCode = it
                        view.setButtonEnabled(true)
                        view.resolveMode(it)
                    }, {
                        // On failure the error is logged and the view dismissed, so the code stays
                        // null.
                        Logger.e(it, "%s", LazyString(::getMessage))
                        view.dismiss()
                    })
        } ?: view.setTitle(R.string.familyvault_lost_title)
    }

    private fun getMessage(): String = "Error requesting code"

    fun close() {
        App.getAnalytics().track(AnalyticsEvent.VAULT_INVITE_DONE)
        view?.setIntentFactory { MainActivity.createIntent(it) }
        view?.finish()
    }

    fun shareCode() {
        inviteCode?.let {
            App.getAnalytics().track(AnalyticsEvent.VAULT_INVITE_SHARE)
            view?.setIntentProvider {
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, inviteCode)
                }
            }
            view?.finish()
        }
    }

    fun emailCode() {
        inviteCode?.let {
            App.getAnalytics().track(AnalyticsEvent.VAULT_INVITE_EMAIL)
            view?.setIntentProvider {
                Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a bare mailto: URI targets email apps and leaves the
                    // recipient blank.
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_SUBJECT, it.getString(R.string.familyvault_invite_share_mail_title))
                    putExtra(Intent.EXTRA_TEXT, it.getString(R.string.familyvault_invite_share_mail_message, inviteCode!!))
                }
            }
            view?.finish()
        }
    }

    /**
     * Behaves exactly like close.
     */
    fun done() = close()
}
