/*
 * View contract for title, message, button state, dismissal and an intent provider, on top of
 * IntentNavigationView.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface VaultActionView : IntentNavigationView {
    fun setTitle(title: Int)
    fun setMessage(message: String)
    fun resolveMode(message: String)
    fun setButtonEnabled(enabled: Boolean)
    fun dismiss()
    fun setIntentProvider(factory: (Context) -> Intent)
}
