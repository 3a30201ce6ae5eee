/*
 * Builds Intents that open LoginActivity, adding a non-null access code as an extra under the same
 * key AccessCodeFragmentFactory looks up.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.signin.LoginActivity

object LoginActivityIntents {
    val extraKey: String
        get() = com.galtetor.app.signin.LoginActivity.accessCodeExtra
    fun createIntent(context: Context, accessCode: String? = null): Intent {
        val intent = Intent(context, LoginActivity::class.java)
        if (accessCode != null) {
            intent.putExtra(extraKey, accessCode)
        }
        return intent
    }
}
