/*
 * Clears the welcome-dialog-required preference when a button of the notice dialog is pressed.
 */
package unnamed

import android.content.DialogInterface

internal class NoticeDialogClickListener(private val fragment: AdNoticeDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        SharedPrefs.setWelcomeDialogRequired(fragment.activity, false)
    }
}
