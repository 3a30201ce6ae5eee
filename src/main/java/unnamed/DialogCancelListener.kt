/*
 * Cancelling the dialog applies the fallback mode, passed as both arguments to applyMode, and then
 * dismisses the dialog.
 */
package unnamed

import android.support.v7.app.AlertDialog
import android.content.DialogInterface
import com.galtetor.app.docs.DocCameraActivity

class DialogCancelListener(val dialog: AlertDialog,
                           val activity: DocCameraActivity,
                           val mode: DocType?,
                           val fallbackMode: DocType) : android.content.DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        activity.applyMode(fallbackMode, fallbackMode)
        dialog.dismiss()
    }
}
