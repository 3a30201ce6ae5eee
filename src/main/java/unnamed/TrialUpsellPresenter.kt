/*
 * Upsell presenter for accounts in trial, and it tracks the basic event names. The layout switches
 * on the days left. Seven or fewer shows the ending state with back, footer and two FAQ entries.
 * More days hides back and footer and lists all FAQs.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App

class TrialUpsellPresenter(activity: BaseLockActivity,
                           private val view: UpsellView,
                           source: String,
                           private val premiumAspect: PremiumState = App.getPremium())
    : UpsellPresenter(activity, view, source, basicEvents) {

    override fun showProduct() {
        super.showProduct()

        view.setTitleRes(R.string.trial_upsell_title)
        view.setRefreshing(false)

        val trialDays = premiumAspect.trialDaysLeft
        // A missing count becomes -1, which falls into the ending branch, and the message then
        // gets -1 as its quantity.
        val days = if (trialDays.isPresent()) trialDays.get() else -1
        val template: Int
        // For example, 7 days left takes this branch and 8 takes the else branch.
        if (days <= 7) {
            view.setFooterVisible(true)
            view.setBackVisible(true)
            // Replaces the title set just above the branch.
            view.setTitleRes(R.string.trial_upsell_ending_title)
            view.setImageRes(R.drawable.upsell_trial_expired_banner)
            template = R.plurals.trial_upsell_days_left
            view.showBenefits(listOf(FaqEntry.I_DONT_WANT_PREMIUM, FaqEntry.WHAT_IS_BASIC))
        } else {
            view.setFooterVisible(false)
            view.setBackVisible(false)
            view.setImageRes(R.drawable.upsell_trial_banner)
            view.showBenefits(FaqEntry.values().toList())
            template = R.plurals.trial_upsell_days_left_short
        }
        view.showMessage(template, days)
    }
}
