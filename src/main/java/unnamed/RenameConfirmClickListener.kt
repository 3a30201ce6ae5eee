/*
 * Trims the entered name and passes it to the presenter's rename. On success the dialog closes; on
 * failure it stays open and a long toast shows the error with that name.
 */
package unnamed

import android.support.v7.app.AlertDialog
import com.galtetor.app.R

import android.view.View
import android.widget.EditText
import android.widget.Toast

internal class RenameConfirmClickListener(private val owner: RenameClickListener, private val input: EditText, private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Leading and trailing spaces are dropped, so "  Tax " is passed as "Tax".
        val name = input.text.toString().trim()
        if (owner.activity.presenter.rename(name)) {
            dialog.dismiss()
        } else {
            val err = owner.activity.getFormattedString(R.string.document_rename_error, name)
            Toast.makeText(owner.activity, err, Toast.LENGTH_LONG).show()
        }
    }
}
