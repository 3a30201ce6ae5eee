package unnamed

import android.view.View
import com.galtetor.app.monetization.UpsellActivity

/**
 * The buy button: starts the purchase of the product the presenter shows.
 */
class OpenPresenterClickListener(private val activity: UpsellActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.buy()
    }
}
