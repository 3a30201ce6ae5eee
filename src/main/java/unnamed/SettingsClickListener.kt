/*
 * Opens the main settings screen from the main activity on each tap, ignoring which view was
 * tapped.
 */
package unnamed

import android.view.View
import com.galtetor.app.main.view.MainActivity
import com.galtetor.app.settings.view.MainSettingsActivity

class SettingsClickListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launchActivity(MainSettingsActivity.createIntent(activity))
    }
}
