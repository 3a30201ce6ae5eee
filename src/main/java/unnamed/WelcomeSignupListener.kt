/*
 * Opens the signup screen from the welcome activity on click, using the intent from
 * SignupActivityIntents.
 */
package unnamed

import android.view.View

import com.galtetor.app.signin.SignupActivity
import com.galtetor.app.signin.WelcomeActivity

class WelcomeSignupListener constructor(private val activity: WelcomeActivity) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        activity.startActivity(SignupActivityIntents.createIntent(activity))
    }
}
