/*
 * Sends a click to the onDismiss handling of whichever presenter the activity holds at the moment
 * of the click.
 */
package unnamed

import android.view.View
import com.galtetor.app.monetization.UpsellActivity

class PresenterRefreshClickListener(private val activity: UpsellActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.onDismiss()
    }
}
