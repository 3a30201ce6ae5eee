/*
 * Once the API confirms creation, adds the id to the saved vault list, makes it the loaded vault,
 * starts a background manifest update, then points the view at the invite screen and finishes it.
 */
package unnamed

import rx.schedulers.Schedulers
import rx.functions.Action1

internal class CreateVaultSuccessHandler(val presenter: CreateVaultPresenter,
                                         val vaultId: String) : Action1<String> {

    override fun call(vaultId: String) = handleCreated(vaultId)

    private fun handleCreated(vaultId: String) {
        // The id used from here on is the one the API emitted, not the constructor's.
        Logger.log("%s", LazyString(CreatedVaultMessage(vaultId)))
        VaultPreferences.setAvailableVaults(VaultPreferences.availableVaults() + vaultId)
        VaultManager.changeLoadedVault(vaultId)

        // Sync our local model
        presenter.manifests.mediaManifest()
                .subscribeOn(Schedulers.io())
                .subscribe(CreateVaultManifestHandler(this), Action1<Throwable> { Logger.log("%s", it) })

        // The manifest update is not awaited; the view moves on at once.
        presenter.view?.setIntentFactory(VaultInviteIntentFunction)
        presenter.view?.finish()
    }
}
