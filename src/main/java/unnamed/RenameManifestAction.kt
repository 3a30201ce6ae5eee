/*
 * Rx action that renames a vault manifest within a single performUpdates call.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.functions.Action1
internal class RenameManifestAction(private val name: String) : Action1<MediaManifest> {
    override fun call(manifest: MediaManifest) {
        rename(manifest)
    }

    fun rename(manifest: MediaManifest): Unit {
        manifest.performUpdates(10004, Runnable {
            (manifest.getRecord(manifest.manifestId()) as NamedRecord?)?.apply {
                // The qualified this picks the action's name field inside the record's apply
                // block.
                setName(this@RenameManifestAction.name)
            }

            VaultPreferences.setVaultName(manifest.manifestId(), name)
        })
    }
}
