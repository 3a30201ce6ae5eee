/*
 * View contract for the vault settings screen: name editing, the member list, loading and progress
 * state, dialogs, and handling invite codes.
 */
package unnamed

import android.support.annotation.StringRes

interface VaultSettingsView : IntentNavigationView {
    fun setVaultName(name: String)
    fun setEditable(editable: Boolean)
    fun showMembers(members: List<VaultMember>)
    fun addMember(member: VaultMember)
    /**
     * Takes the id of an existing row plus the new member value that replaces it.
     */
    fun updateMember(memberId: String, member: VaultMember)
    fun showLoading()
    /**
     * Takes a show flag and a string resource id for the progress message.
     */
    fun setProgress(show: Boolean, @StringRes message: Int)
    fun showDialog(title: String, message: String)
    fun showError()
    fun resolveMode(inviteCode: String)
    fun setLoading(state: Boolean)
}
