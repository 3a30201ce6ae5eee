/*
 * A click hands the chosen mode, which may be null, to the presenter's onModeResult and then
 * dismisses the dialog.
 */
package unnamed

import android.support.v7.app.AlertDialog
import android.view.View
import com.galtetor.app.docs.DocCameraActivity

class ModeSelectClickListener(val dialog: AlertDialog,
                              val activity: DocCameraActivity,
                              val mode: DocType?,
                              val fallbackMode: DocType) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.onModeResult(mode)
        dialog.dismiss()
    }
}
