/*
 * Click listener that passes a tap to LoginActivity's back handling, as if back were pressed.
 */
package unnamed

import android.view.View
import com.galtetor.app.signin.LoginActivity

internal class LoginBackClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
