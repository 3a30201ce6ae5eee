/*
 * Click listener that opens the invite screen through the presenter on every click; the isOwner
 * flag does not change what it does.
 */
package unnamed

import android.view.View

import com.galtetor.app.familyvault.settings.view.VaultSettingsActivity

class VaultSettingsClickListener(private val activity: VaultSettingsActivity,
                                 private val isOwner: Boolean)
    : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.presenter.openInviteScreen()
        }
    }
