/*
 * A dialog with the ads notice layout and an OK button. Both pressing OK and dismissing the dialog
 * clear the welcome-dialog-required preference.
 */
package unnamed

import com.galtetor.app.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.galtetor.app.App

class AdNoticeDialogFragment : PrivateDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
                .setView(R.layout.ads_notice_body)
                .setPositiveButton(R.string.label_ok, NoticeDialogClickListener(this))
                .create()
    }

    /**
     * Clears the flag on every dismissal, not only on OK, so closing the dialog another way also
     * keeps it from being required again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SharedPrefs.setWelcomeDialogRequired(App.getInstance(), false)
    }
}
