/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package unnamed

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
