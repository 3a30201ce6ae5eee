/*
 * Routes a cancel tap on the vault invite screen to the presenter's done method.
 */
package unnamed

import android.view.View
import com.galtetor.app.familyvault.settings.VaultInviteActivity

class InviteCancelClickListener(private val activity: VaultInviteActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.presenter.done()
    }
}
