/*
 * Function object that builds the MainActivity intent for a given context.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.galtetor.app.main.view.MainActivity

internal object MainIntentFactory : (Context) -> Intent {
    override fun invoke(context: Context) = MainActivity.createIntent(context)
}
