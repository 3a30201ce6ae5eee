/*
 * Chooses the presenter for the upsell screen from two inputs: whether the activity is a hard
 * upsell and the account status. The activity serves as both host and view.
 */
package unnamed

import com.galtetor.app.monetization.UpsellActivity

class PresenterFactory(private val activity: UpsellActivity) : () -> UpsellPresenter {

    override fun invoke(): UpsellPresenter {
        return if (activity.hardUpsell) {
            when (activity.accountStatus) {
                // On the hard upsell, paid-type plans get monthly event names and trials get
                // yearly ones; every other status gets the downgrade presenter.
                PlanType.PAYING, PlanType.PRO, PlanType.FREE_PREMIUM, PlanType.PAYING_UNLIMITED -> MediaDownloadPresenter(activity, activity, monthlyEvents, activity.source)
                PlanType.TRIAL -> MediaDownloadPresenter(activity, activity, yearlyEvents, activity.source)
                else -> DowngradeUpsellPresenter(activity, activity, activity.source)
            }
        } else {
            // On the soft upsell, paid-type plans see the premium presenter, trials see the trial
            // countdown, and every other status goes to setup.
            when (activity.accountStatus) {
                PlanType.PAYING, PlanType.PRO, PlanType.FREE_PREMIUM, PlanType.PAYING_UNLIMITED -> PremiumUpsellPresenter(activity, activity, activity.source)
                PlanType.TRIAL -> TrialUpsellPresenter(activity, activity, activity.source)
                else -> SetupPresenter(activity, activity, activity.source)
            }
        }
    }
}
