package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Passes the trimmed invitation code to the presenter on every change.
 */
class InvitationCodeWatcher(private val fragment: InvitationFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as InvitationPresenter).onCodeChanged(s.toString().trim())
    }
}
