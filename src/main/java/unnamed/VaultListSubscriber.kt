package unnamed

import com.galtetor.app.R
import com.galtetor.app.App
import com.galtetor.app.main.view.MainActivity
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class VaultListSubscriber(private val activity: MainActivity): Action1<List<String>> {
    override fun call(t: List<String>) {
        syncVaultList(t)
    }

    // Stores the vault list and keeps each vault's cached name in step with its media manifest
    fun syncVaultList(t: List<String>) {
        // A set compare ignores order and duplicates, so a reordered list causes no refresh.
        val vaultList = t.toSet()

        if (VaultPreferences.availableVaults(activity) != vaultList) {
            VaultPreferences.setAvailableVaults(vaultList)
            activity.refreshVaultList()
        }

        val ownerId = AccountManifestManager.getInstance().store.localAccount.accountTrackingId
        // One subscription per vault manifest, mapped to that manifest's named records.
        vaultList.forEach { uuid ->
            App.manifestRepo().getMediaManifestById(uuid).bindToActivity(activity)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .flatMap(MediaRecordsMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<NamedRecord> { record ->
                        val vaultName = record.name()

                        // Blank names are never written to preferences. Only records owned by this
                        // account get the generic name; other blank records stay as they are.
                        if (vaultName.isNullOrBlank()) {
                            // An unnamed vault owned by this account gets the generic name
                            if (record.owner() == ownerId) {
                                record.setName(activity.getString(R.string.my_vault_name))
                                activity.refreshVaultList()

                                // If this is the active vault, update the title
                                if (record.id() == VaultPreferences.activeVault()) {
                                    activity.title = record.name()
                                }
                            }
                        } else if (record.name() != VaultPreferences.vaultName(uuid)) {
                            // Not null here, because null or blank names take the branch above.
                            VaultPreferences.setVaultName(uuid, record.name()!!)
                            activity.refreshVaultList()

                            // If this is the active vault, update the title
                            if (record.id() == VaultPreferences.activeVault()) {
                                activity.title = record.name()
                            }
                        }
                    })
        }
    }
}
