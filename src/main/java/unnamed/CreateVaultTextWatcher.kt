/*
 * A TextWatcher that ignores the before and during callbacks and, after each edit, has the
 * activity's presenter recompute the button state.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.galtetor.app.familyvault.settings.view.CreateVaultActivity

/**
 * Lets the presenter re-check the submit button whenever the vault name or code changes.
 */
class CreateVaultTextWatcher(private val activity: CreateVaultActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every change, including text set in code.
        activity.presenter.updateButtonState()
    }
}
