/*
 * Applies one vault record change to the settings view. User changes replace that member. Name
 * changes refresh the owner, the dialog and the vault name.
 */
package unnamed

import com.getkeepsafe.manifests.ChangeSet.RecordChanges
import rx.functions.Action1
internal class VaultRecordChangeHandler(private val presenter: FamilyVaultSettingsPresenter,
                                        private val view: VaultSettingsView) : Action1<RecordChanges> {
    override fun call(changes: RecordChanges) = handleChanges(changes)

    private fun handleChanges(changes: RecordChanges) {
        // Changes of any other type fall through and are ignored.
        when (changes) {
            is UserRecord -> view.updateMember(changes.id(), VaultMember(changes.username(), changes.id()))
            is NamedRecord -> {
                // The owner is stored on the presenter before showDialog reads it back; a null
                // owner or name becomes an empty string.
                presenter.currentName = changes.owner() ?: ""
                view.showDialog(presenter.currentName, presenter.accountManager.trackingId)
                view.setVaultName(changes.name() ?: "")
            }
        }

    }
}
