/*
 * Builds the intent that opens CreateVaultActivity with the chosen VaultAction attached.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.galtetor.app.familyvault.settings.view.CreateVaultActivity

class CreateVaultIntentBuilder private constructor() {
    companion object {
        fun createIntent(context: Context, nextAction: VaultAction)
                = Intent(context, CreateVaultActivity::class.java).apply {
            // Stores the enum's name string under argKey, not the enum itself.
            putExtra(argKey, nextAction.name)
        }
    }
}
