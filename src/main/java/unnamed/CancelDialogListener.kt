/*
 * Dialog button listener that cancels its dialog, so cancel callbacks run.
 */
package unnamed

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
