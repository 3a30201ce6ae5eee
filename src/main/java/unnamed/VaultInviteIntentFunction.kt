/*
 * Intent factory for the vault invite screen, set on the view after a vault is created.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.galtetor.app.familyvault.settings.VaultInviteActivity

object VaultInviteIntentFunction : (Context) -> Intent {
    override fun invoke(context: Context) = VaultInviteActivity.createIntent(context)
}
