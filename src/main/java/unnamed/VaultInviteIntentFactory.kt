/*
 * Function object that builds the vault invite activity intent for a given context.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.galtetor.app.familyvault.settings.VaultInviteActivity

internal object VaultInviteIntentFactory : (Context) -> Intent {
    override fun invoke(context: Context) = VaultInviteActivity.createIntent(context)
}
