/*
 * Intent factory for the main screen, set on the view after a join succeeds.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.main.view.MainActivity

object MainActivityIntentFunction : (Context) -> Intent {
    override fun invoke(context: Context) = MainActivity.createIntent(context)
}
