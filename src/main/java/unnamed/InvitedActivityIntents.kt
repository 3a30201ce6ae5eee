/*
 * Builds an explicit Intent that opens InvitedActivity from the given context.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.signin.InvitedActivity

object InvitedActivityIntents {
    fun createIntent(context: Context): Intent {
        return Intent(context, InvitedActivity::class.java)
    }
}
