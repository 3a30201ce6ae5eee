/*
 * Handles a dialog button by starting FrontDoorActivity and finishing the access-code screen's
 * activity.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent

import com.brivelor.safe.FrontDoorActivity

class FrontDoorDialogListener constructor(private val presenter: AccessCodeFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        val presenterContext = presenter.context
        // With no context no intent can be built, so the dialog is only dismissed.
        if (presenterContext == null)
        {
            dialog.dismiss()
        } else
        {
            presenter.activity.startActivity(Intent(presenterContext, FrontDoorActivity::class.java))
            presenter.activity.finish()
            dialog.dismiss()
        }
    }
}
