package unnamed

import android.view.View
import com.galtetor.app.main.view.MainActivity
import com.galtetor.app.sync.view.PrivateCloudActivity

/**
 * Opens the private cloud screen from the main toolbar's cloud icon.
 */
class PrivateCloudClickListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launchActivity(PrivateCloudActivity.createIntent(activity))
    }
}
