/*
 * Click listener that lets only the vault owner rename the vault through an input dialog. The
 * dialog starts with the name shown on screen, and its positive button sends the trimmed text to
 * the presenter. Clicks from anyone else do nothing.
 */
package unnamed

import com.galtetor.app.R
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.galtetor.app.familyvault.settings.view.VaultSettingsActivity

class VaultNameEditListener(private val activity: VaultSettingsActivity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.isCurrentUserOwner) {
            DialogUtils.createDialog(activity, R.string.rename_vault, -1)?.let { dialog ->
                (dialog.findViewById(R.id.input_field) as? EditText)?.let { editText ->
                    editText.setText((activity.findViewById(ViewIds.vault_name) as TextView).text)
                    // Places the cursor after the last character of the current name.
                    editText.setSelection((activity.findViewById(ViewIds.vault_name) as TextView).text.length)

                    // Replacing the positive button's click listener means the dialog closes only
                    // through the dismiss call below.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {v ->
                        val name = editText.text.toString().trim()
                        activity.presenter.onNameChanged(name)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
