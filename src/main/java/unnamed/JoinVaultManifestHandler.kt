/*
 * Takes the loaded manifest after a join and, through VaultManager, records the account's display
 * name and first email for the joined vault; no tracking id is passed.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.functions.Action1
internal class JoinVaultManifestHandler(private val parent: JoinVaultSuccessHandler, private val vaultId: String) : Action1<MediaManifest> {

    override fun call(manifest: MediaManifest) = saveManifest(manifest)

    private fun saveManifest(manifest: MediaManifest) {
        VaultManager.updateVaultMemberEmail(
                manifest,
                vaultId,
                parent.presenter.accountLogManifest.userSettings.displayName,
                parent.presenter.accountLogManifest.emailList[0].email
        )
    }
}
