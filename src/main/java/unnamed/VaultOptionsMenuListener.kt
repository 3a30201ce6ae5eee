/*
 * Menu listener that asks the user to confirm leaving the vault and calls the presenter's
 * leaveVault only when they press Leave.
 */
package unnamed

import com.galtetor.app.R
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.view.WindowManager

import com.galtetor.app.familyvault.settings.view.VaultSettingsActivity

class VaultOptionsMenuListener(private val activity: VaultSettingsActivity)
    : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false while the activity is finishing leaves the click unhandled and shows no
        // dialog.
        if (activity.isFinishing) {
            return false
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.leave_vault)
        builder.setMessage(R.string.check_with_owner_rejoin)
        builder.setPositiveButton(R.string.leave) { _, _ ->
            activity.presenter.leaveVault()
        }

        // Cancel only dismisses the dialog, through the shared dismiss listener.
        builder.setNegativeButton(R.string.header_cancel, DismissDialogListener)

        try {
            val dialog = builder.create()
            dialog.show()
            DialogUtils.showDialogSafely(dialog, activity)
        } catch (e: WindowManager.BadTokenException) {
            Logger.e(e, "error showing dialog")
        }

        return true
    }
}
