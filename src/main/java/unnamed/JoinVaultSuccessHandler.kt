/*
 * After a successful join, logs it, saves the server's vault list, loads the joined vault, starts
 * a background manifest update, then sends the view to the main screen.
 */
package unnamed

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.JoinVaultResponse
import rx.schedulers.Schedulers
import rx.functions.Action1

internal class JoinVaultSuccessHandler(val presenter: JoinVaultPresenter) : Action1<JoinVaultResponse> {

    override fun call(response: JoinVaultResponse) = handleJoinResponse(response)

    private fun handleJoinResponse(response: JoinVaultResponse) {
        // The vault id comes from the response, not from the typed input.
        val vaultId = response.vault

        Logger.log("%s", LazyString(JoinVaultLogMessage(vaultId, response)))
        // The list is saved exactly as returned, not appended as on create; e.g. vaults [a, a, b]
        // are saved as {a, b}.
        VaultPreferences.setAvailableVaults(response.vaults.toSet())
        VaultManager.changeLoadedVault(vaultId)

        // Sync our local model
        presenter.manifests.mediaManifest()
                .subscribeOn(Schedulers.io())
                .subscribe(JoinVaultManifestHandler(this, vaultId),
                        Action1<Throwable> { error -> Logger.log("%s", error) })

        presenter.view?.setIntentFactory(MainActivityIntentFunction)
        presenter.view?.finish()
    }

}
