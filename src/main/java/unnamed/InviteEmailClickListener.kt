/*
 * Asks the vault invite presenter to email the invite code when the view is tapped.
 */
package unnamed

import android.view.View
import com.galtetor.app.familyvault.settings.VaultInviteActivity

class InviteEmailClickListener(private val activity: VaultInviteActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.presenter.emailCode()
    }
}
