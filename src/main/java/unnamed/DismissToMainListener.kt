/*
 * When the dialog is dismissed, opens the main screen as a fresh task and then closes the upsell
 * activity.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import com.galtetor.app.main.view.MainActivity
import com.galtetor.app.monetization.UpsellActivity

class DismissToMainListener(private val activity: UpsellActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        val intent = MainActivity.createIntent(activity)
        // Clearing the task and starting a new one leaves the main activity alone on the back
        // stack, so Back cannot return to the upsell.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.launchActivity(intent)
        activity.finish()
    }
}
