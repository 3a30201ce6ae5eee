/*
 * Click listener that passes a tap to SignupActivity's back handling, as if back were pressed.
 */
package unnamed

import android.view.View
import com.galtetor.app.signin.SignupActivity

internal class SignupBackClickListener(private val activity: SignupActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
