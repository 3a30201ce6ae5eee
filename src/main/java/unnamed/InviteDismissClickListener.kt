/*
 * Routes a dismiss tap on the vault invite screen to the presenter's close method.
 */
package unnamed

import android.view.View
import com.galtetor.app.familyvault.settings.VaultInviteActivity

class InviteDismissClickListener(private val activity: VaultInviteActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.presenter.close()
    }
}
