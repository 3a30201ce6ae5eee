/*
 * Turns a click on any view into the upsell activity's back-press handling, whichever view was
 * clicked.
 */
package unnamed

import android.view.View
import com.galtetor.app.monetization.UpsellActivity

class BackClickListener(private val activity: UpsellActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
