/*
 * Relays a button click to the fragment's AccessCodePresenter, passing the access_code field's
 * trimmedText as the code to log in with.
 */
package unnamed

import com.galtetor.app.R
import android.support.design.widget.TextInputEditText
import android.view.View

class AccessCodeClickListener constructor(private val presenter: AccessCodeFragment, private val fragmentView: View) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        (presenter.presenter as AccessCodePresenter).login(fragmentView.findViewById<TextInputEditText>(R.id.access_code)!!.trimmedText)
    }
}
