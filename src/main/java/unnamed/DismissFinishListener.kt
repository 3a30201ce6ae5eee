/*
 * Closes the upsell activity whenever the dialog this listener is attached to is dismissed.
 */
package unnamed

import android.content.DialogInterface
import com.galtetor.app.monetization.UpsellActivity

class DismissFinishListener(private val activity: UpsellActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) = activity.finish()
}
