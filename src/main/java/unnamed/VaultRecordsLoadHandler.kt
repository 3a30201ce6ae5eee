/*
 * Fills the settings view from the loaded record list: owner and vault name from the name record,
 * members from the user records.
 */
package unnamed

import com.getkeepsafe.manifests.ManifestRecord
import rx.functions.Action1
internal class VaultRecordsLoadHandler(private val presenter: FamilyVaultSettingsPresenter,
                                       private val view: VaultSettingsView) : Action1<List<ManifestRecord>> {
    override fun call(list: List<ManifestRecord>) = handleRecords(list)

    private fun handleRecords(list: List<ManifestRecord>) {
        // first throws if the list holds no NamedRecord, so the list must contain one; only the
        // first is used.
        val name = list.first { it is NamedRecord } as NamedRecord
        presenter.currentName = name.owner() ?: ""
        view.showDialog(presenter.currentName, presenter.accountManager.trackingId)
        view.setVaultName(name.name() ?: "")
        view.showMembers(list.filterIsInstance<UserRecord>().map { VaultMember(it.username(), it.id()) })
    }
}
