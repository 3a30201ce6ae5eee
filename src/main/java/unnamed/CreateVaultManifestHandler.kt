/*
 * Takes the loaded media manifest after a vault is created and, through VaultManager, records the
 * account's tracking id, display name and first email against the new vault.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.functions.Action1
internal class CreateVaultManifestHandler(private val parent: CreateVaultSuccessHandler) : Action1<MediaManifest> {

    override fun call(manifest: MediaManifest) = saveManifest(manifest)

    private fun saveManifest(manifest: MediaManifest) {
        // Expects at least one entry in emailList; only the first is used.
        VaultManager.updateVaultUserRecord(manifest,
                parent.vaultId,
                parent.presenter.accountLogManifest.localAccount.accountTrackingId,
                parent.presenter.accountLogManifest.userSettings.displayName,
                parent.presenter.accountLogManifest.emailList[0].email
        )
    }
}
