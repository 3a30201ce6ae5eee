/*
 * Adds each newly added user record to the settings view as a member built from its username and
 * id.
 */
package unnamed

import rx.functions.Action1

internal class UserAddedHandler(private val view: VaultSettingsView) : Action1<UserRecord> {
    override fun call(record: UserRecord) = handleUserAdded(record)

    private fun handleUserAdded(record: UserRecord) {
        view.addMember(VaultMember(record.username(), record.id()))
    }
}
