/*
 * Builds an explicit Intent that opens SignupActivity from the given context.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.signin.SignupActivity

object SignupActivityIntents {
    fun createIntent(context: Context): Intent {
        return Intent(context, SignupActivity::class.java)
    }
}
