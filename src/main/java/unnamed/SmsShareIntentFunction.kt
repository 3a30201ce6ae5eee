/*
 * Builds a view intent on an sms: URI with the invite message filled in. presenter.inviteCode must
 * be non-null when invoked.
 */
package unnamed

import com.galtetor.app.R
import android.content.Context
import android.content.Intent
import android.net.Uri

class SmsShareIntentFunction(private val presenter: VaultInvitePresenter) : (Context) -> Intent {

    override fun invoke(ctx: Context): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("sms:")
        intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.vault_invite_sms_message, presenter.inviteCode!!))
        // The same message is put again under the sms_body extra key.
        intent.putExtra("sms_body", ctx.getString(R.string.vault_invite_sms_message, presenter.inviteCode!!))
        return intent
    }
}
