/*
 * Dialog button handler that dismisses the dialog, starts the main activity, and then finishes the
 * vault invite activity so that it leaves the back stack.
 */
package unnamed

import android.content.DialogInterface
import com.galtetor.app.familyvault.settings.VaultInviteActivity
import com.galtetor.app.main.view.MainActivity

class InviteDoneClickListener(private val activity: VaultInviteActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.launchActivity(MainActivity.createIntent(activity))
        activity.finish()
    }
}
