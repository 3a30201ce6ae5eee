/*
 * Builds intents that open MainActivity. The clear-task variant adds NEW_TASK and CLEAR_TASK, so
 * the activity starts in a fresh task and the activities that were there before are removed.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.main.view.MainActivity

class MainIntentFactory2 {
    fun createIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }

    fun createClearTaskIntent(context: Context): Intent {
        return createIntent(context).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}
