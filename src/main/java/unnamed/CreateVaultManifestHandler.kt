package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.functions.Action1
internal class CreateVaultManifestHandler(private val parent: CreateVaultSuccessHandler) : Action1<MediaManifest> {

    override fun call(manifest: MediaManifest) = saveManifest(manifest)

    private fun saveManifest(manifest: MediaManifest) {
        VaultManager.updateVaultUserRecord(manifest,
                parent.vaultId,
                parent.presenter.accountLogManifest.accountInfo().trackingId,
                parent.presenter.accountLogManifest.user().userId(),
                parent.presenter.accountLogManifest.orCreateEmailRecords[0].email
        )
    }
}
