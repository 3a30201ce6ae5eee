/*
 * Hooks the edits of the access-code field to the fragment's presenter; only onTextChanged acts,
 * and it looks the field up in view each time, so view must hold R.id.access_code or the !!
 * throws.
 */
package unnamed

import android.support.design.widget.TextInputEditText
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.galtetor.app.R

class AccessCodeFragmentWatcher(private val fragment: AccessCodeFragment, private val view: View) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Reads the field itself, not s, to pass trimmed text on every change; presenter must be an
     * AccessCodePresenter.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as AccessCodePresenter).onAccessCodeChanged(view.findViewById<TextInputEditText>(R.id.access_code)!!.trimmedText)
    }

}
