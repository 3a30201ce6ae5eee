/*
 * Titles the downgrade upsell with a day count and, on dismissal, records the downgrade and closes
 * the activity.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.core.utilities.TimeSpan

class DowngradeUpsellPresenter(
        private val activity: BaseLockActivity,
        private val view: UpsellView,
        source: String
) : MediaDownloadPresenter(activity, view, premiumEvents, source) {

    override fun showProduct() {
        super.showProduct()

        // The install timestamp is in seconds, hence the * 1000. For example, an install 10 days
        // ago and a trial that ended 3 days ago give max(10, 3) = 10.
        var days = TimeSpan.ofMillis(System.currentTimeMillis() - SharedPrefs.getInstallTimestamp(activity) * 1000).toDays().toLong()
        val trialEndDate = accountRecord.trialEndMillis
        if (trialEndDate > 0) {
            days = Math.max(days, TimeSpan.ofMillis(System.currentTimeMillis() - trialEndDate).toDays().toLong())
        }

        var title = activity.getString(R.string.downgrade_trial_title)
        title = java.lang.String.format(title, days)
        view.showTitle(title)
    }

    override fun onDismiss() {
        trackEvent(events.downgradeEvent)
        SharedPrefs.recordUpsellDowngrade(activity)
        activity.finish()
    }
}
