/*
 * Handles a tap on the join-vault control by recording an analytics event, then launching the
 * vault screen built with the JOIN action.
 */
package unnamed

import android.view.View
import com.galtetor.app.App
import com.galtetor.app.familyvault.settings.view.CreateVaultActivity
import com.galtetor.app.main.view.MainActivity

class JoinVaultClickListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        App.getAnalytics().track(AnalyticsEvent.JOIN_VAULT_CLICKED)
        activity.launchActivity(CreateVaultIntentBuilder.createIntent(activity, VaultAction.JOIN))
    }
}
