/*
 * Builds a plain intent, with no extras, that starts VaultInviteActivity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.familyvault.settings.VaultInviteActivity

/**
 * @see VaultInviteActivity
 */
class VaultInviteIntents private constructor() {

    fun createIntent(context: Context): Intent {
        return Intent(context, VaultInviteActivity::class.java)
    }
}
