/*
 * Switches the active vault, renames the user across vaults, and writes vault name and member
 * records into manifests. Vault ids come from VaultPreferences. Manifests come from a
 * MediaManifestCache, which defaults to the application's repository.
 */
package unnamed

import com.galtetor.app.App
import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.Observable
import rx.schedulers.Schedulers

object VaultManager {
    /**
     * Changes the active vault.
     */
    fun changeLoadedVault(vaultId: String, manifests: MediaManifestCache = App.getManifestRepo()) {
        // An id that is not in the available set throws IllegalArgumentException. Selecting the
        // already active vault changes nothing.
        require(vaultId in VaultPreferences.availableVaults())
        if (vaultId == VaultPreferences.activeVault()) {
            return
        }

        VaultPreferences.setActiveVault(vaultId)
        // The cache's default type is reset after the new id is stored, so later default requests
        // use MediaManifestType.defaultType.
        manifests.manifestType = MediaManifestType.defaultType
    }

    /**
     * Changes the account's display name and passes it on to the user's record in each available vault.
     */
    @JvmStatic
    @JvmOverloads
    fun changeVaultUsername(name: String,
                            manifests: MediaManifestCache = App.getManifestRepo(),
                            accountLogManifest: AccountComponent = AccountManifestManager.getInstance().store) {
        val userSettings = accountLogManifest.userSettings
        // The display name is saved synchronously. The per-vault member names below are stored
        // later on the IO scheduler, after this method has returned.
        userSettings.setDisplayName(name.trim())
        val currentUser = accountLogManifest.localAccount.accountTrackingId
        // The first manifest error ends the whole stream, so vaults after the failing one are not
        // renamed.
        Observable.from(VaultPreferences.availableVaults()).
                subscribeOn(Schedulers.io()).
                filter { !it.isNullOrBlank() }.
                flatMap { manifests.mediaManifest(MediaManifestType.fromIdOrCreate(it)).toObservable() }.
                flatMap { vaultManifest ->
                    vaultManifest.records().
                            ofType(UserRecord::class.java).
                            filter { it.id() == currentUser }
                }.
                subscribe({ userRecord ->
                    val trackingId = userRecord.id()
                    // The tracking id identifies the user across the vaults
                    VaultPreferences.setMemberName(trackingId, name)
                }, {
                    // A manifest load error ends the renaming; names already stored are kept.
                })
    }

    fun saveVaultNameFor(manifest: MediaManifest, name: String?) {
        saveVaultName(manifest, name)
    }

    fun saveVaultUserFor(manifest: MediaManifest, userId: String, username: String?, email: String?) {
        saveVaultUser(manifest, userId, username, email)
    }

    private fun saveVaultUser(manifest: MediaManifest, userId: String, username: String?, email: String?) {
        val userRecord = manifest.createFamilyVaultUserRecord(userId).apply {
            // A null or blank username falls back to the email, which may itself be null.
            setUsername(if (username.isNullOrBlank()) email else username)
            setEmail(email)
        }
        manifest.addRecord(userRecord)
    }

    private fun saveVaultName(manifest: MediaManifest, name: String?) {
        // The name record is keyed by the manifest's own id, and the name may be null.
        val vaultNameRecord = manifest.createFamilyVaultNameRecord(manifest.manifestId()).apply {
            setName(name)
        }
        manifest.addRecord(vaultNameRecord)
    }

    @JvmStatic
    fun updateVaultUserRecord(vaultManifest: MediaManifest, name: String?, trackingId: String, path: String?, email: String) {
        // This only delegates; what the code and the task do is decided by performUpdates and
        // MediaManifestSyncTask.
        vaultManifest.performUpdates(10024,
                MediaManifestSyncTask(vaultManifest, name, trackingId, path, email))
    }

    @JvmStatic
    fun updateVaultMemberEmail(vaultManifest: MediaManifest, trackingId: String, newEmail: String?, email: String) {
        // This delegates in the same way, with MediaManifestRefreshTask.
        vaultManifest.performUpdates(10025,
                MediaManifestRefreshTask(vaultManifest, trackingId, newEmail, email))
    }
}
