/*
 * Adapter row for one vault member: it shows the member's name and an owner label, comparing the
 * member id with the ids held by the settings activity.
 */
package unnamed

import com.galtetor.app.R
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.galtetor.app.familyvault.settings.view.VaultSettingsActivity

class VaultMemberAdapterItem(
        private val activity: VaultSettingsActivity,
        val member: VaultMember) : LayoutItem(R.layout.vault_member_item) {
    
    override fun bindView(view: View, position: Int) {
        val isOwner = member.memberId == activity.ownerId
        val isMine = member.memberId == activity.myId
        view.findViewById<TextView>(ViewIds.username)!!.text = member.name
        // The owner label is visible only when this member's id equals the activity's ownerId.
        view.findViewById<TextView>(ViewIds.owner)!!.visibility = if (isOwner) View.VISIBLE else View.GONE
        // The remove button is hidden on every bind, whatever the member.
        view.findViewById<ImageButton>(ViewIds.remove)!!.visibility = View.GONE
    }

    /**
     * Unlike VaultMember, equality and hash here use only memberId, so rows for the same id with
     * different names count as equal.
     */
    override fun hashCode() = member.memberId.hashCode()

    override fun equals(other: Any?) = when (other) {
        is VaultMemberAdapterItem -> member.memberId == other.member.memberId
        else -> false
    }
}
