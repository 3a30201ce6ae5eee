/*
 * A click applies the fallback mode, passed as both arguments to applyMode, and dismisses the
 * dialog, just as cancelling does.
 */
package unnamed

import android.support.v7.app.AlertDialog
import android.view.View
import com.galtetor.app.docs.DocCameraActivity

class ModeConfirmClickListener(val dialog: AlertDialog,
                               val activity: DocCameraActivity,
                               val mode: DocType?,
                               val fallbackMode: DocType) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.applyMode(fallbackMode, fallbackMode)
        dialog.dismiss()
    }
}
