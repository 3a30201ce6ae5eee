/*
 * Opens the invited-user screen from the welcome activity on click, using the intent from
 * InvitedActivityIntents.
 */
package unnamed

import android.view.View

import com.galtetor.app.signin.InvitedActivity
import com.galtetor.app.signin.WelcomeActivity

class WelcomeInviteListener constructor(private val activity: WelcomeActivity) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        activity.startActivity(InvitedActivityIntents.createIntent(activity))
    }
}
