/*
 * Builds a plain intent that opens VaultSettingsActivity with no extras.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.galtetor.app.familyvault.settings.view.VaultSettingsActivity

class VaultSettingsIntentFactory private constructor() {
    companion object {
        fun createIntent(context: Context) = Intent(context, VaultSettingsActivity::class.java)
    }
}
