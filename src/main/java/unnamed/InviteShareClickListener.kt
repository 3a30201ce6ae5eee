/*
 * Asks the vault invite presenter to share the invite code when the view is tapped.
 */
package unnamed

import android.view.View
import com.galtetor.app.familyvault.settings.VaultInviteActivity

class InviteShareClickListener(private val activity: VaultInviteActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.presenter.shareCode()
    }
}
