/*
 * Opens a rename input dialog prefilled with the current document name, with the caret at the end,
 * and hands the dialog's positive button to a confirm handler.
 */
package unnamed

import com.galtetor.app.R

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galtetor.app.docs.DocReviewActivity

class RenameClickListener(val activity: DocReviewActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is set up if showInputDialog returns null.
        val dialog = DialogUtils.showInputDialog(activity, R.string.document_rename, -1)
        if (dialog != null) {
            val input = dialog.findViewById(R.id.dialog_input_text) as EditText
            input.setText((activity.findViewById(ViewIds.doc_name) as TextView).text)
            input.setSelection(input.text.toString().length)
            // Setting the positive button's listener directly lets RenameConfirmClickListener
            // decide whether the dialog closes.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(RenameConfirmClickListener(this, input, dialog))
        }
    }
}
