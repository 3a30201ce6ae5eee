package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest

/**
 * Saves [newVaultName] as the vault name of [manifest], then saves the given user values for it.
 */
internal class MediaManifestSyncTask(val manifest: MediaManifest,
                                     val newVaultName: String?,
                                     val userId: String,
                                     val userName: String?,
                                     val thread: String) : Runnable {
    override fun run() {
        // The new vault name is saved first, then the user values, matching the order in the
        // refresh task.
        VaultManager.saveVaultNameFor(manifest, newVaultName)
        VaultManager.saveVaultUserFor(manifest, userId, userName, thread)
    }
}
