/*
 * Shared base for the create and join vault presenters: supplies the vault API, account store and
 * manifest cache as defaults, and leaves submitVault to each subclass.
 */
package unnamed

import com.galtetor.app.App
import com.galtetor.core.endpoints.familyvault.FamilyVaultApi

abstract class BaseVaultPresenter(val api: FamilyVaultApi = FamilyVaultApi(),
                                  val accountLogManifest: AccountComponent = AccountManifestManager.getInstance().store,
                                  val manifests: MediaManifestCache = App.getManifestRepo()) : ViewPresenter<CreateVaultView>() {

    open fun closeView() = view?.finish()

    /**
     * The action is enabled only for non-blank input; with no view attached the call does nothing.
     */
    open fun updateButtonState() = view?.setActionEnabled(!view?.getInputText().isNullOrBlank())

    abstract fun submitVault()
}
