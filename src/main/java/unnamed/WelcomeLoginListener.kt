/*
 * Opens the login screen from the welcome activity on click, using the intent from
 * LoginActivityIntents.
 */
package unnamed

import android.view.View

import com.galtetor.app.signin.LoginActivity
import com.galtetor.app.signin.WelcomeActivity

class WelcomeLoginListener constructor(private val activity: WelcomeActivity) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        activity.startActivity(LoginActivityIntents.createIntent(activity))
    }
}
