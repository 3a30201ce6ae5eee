package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest

/**
 * Clears the vault name of [manifest], then saves the given user values for it.
 */
internal class MediaManifestRefreshTask(val manifest: MediaManifest,
                                        val name: String,
                                        val userId: String?,
                                        val userName: String) : Runnable {
    override fun run() {
        // The vault name is cleared before the user values are saved, and both calls go to the
        // shared VaultManager instance.
        VaultManager.saveVaultNameFor(manifest, null)
        VaultManager.saveVaultUserFor(manifest, name, userId, userName)
    }
}
