/*
 * Opens the help screen from the main activity on each tap; the tapped view is not used.
 */
package unnamed

import android.view.View
import com.galtetor.app.help.view.HelpActivity
import com.galtetor.app.main.view.MainActivity

class HelpClickListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launchActivity(HelpActivity.newIntent(activity))
    }
}
