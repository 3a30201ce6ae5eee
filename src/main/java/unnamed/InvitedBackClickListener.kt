/*
 * Click listener that passes a tap to InvitedActivity's back handling, as if back were pressed.
 */
package unnamed

import android.view.View
import com.galtetor.app.signin.InvitedActivity

internal class InvitedBackClickListener(private val activity: InvitedActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
