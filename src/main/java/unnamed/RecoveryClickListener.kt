/*
 * Relays a click to the fragment's AccessCodePresenter to send a recovery email.
 */
package unnamed

import android.view.View

class RecoveryClickListener constructor(private val presenter: AccessCodeFragment) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        (presenter.presenter as AccessCodePresenter).sendRecoveryEmail()
    }
}
