package unnamed

import android.view.View
import com.galtetor.app.monetization.UpsellActivity

/**
 * Lets the presenter re-evaluate the account state on click.
 */
class OpenPresenterClickListener(private val activity: UpsellActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.handleAccountState()
    }
}
