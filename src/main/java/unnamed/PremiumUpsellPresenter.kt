/*
 * Upsell presenter that the factory picks on the soft upsell for paying, pro, free-premium and
 * unlimited plans, and it tracks the basic event names. It shows the premium title, button and
 * banner. While a trial is active it also shows back and footer and a days-left message.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App
import com.galtetor.core.endpoints.payments.PaymentManager
import com.getkeepsafe.cashier.Cashier

class PremiumUpsellPresenter(activity: BaseLockActivity,
                             private val view: UpsellView,
                             source: String,
                             private val premiumAspect: PremiumState = App.getPremium(),
                             cashier: Cashier = App.getInstance().createLoader(activity),
                             paymentManager: PaymentManager = App.getPaymentManager(),
                             accountRecord: AccountFeatures = App.getConfig(),
                             variant: Int = SharedPrefs.getAppOpenCount(activity))
    : UpsellPresenter(activity, view, source, basicEvents, paymentManager, cashier, accountRecord, variant = variant) {

    override fun showProduct() {
        super.showProduct()

        view.setTitleRes(R.string.premium_upsell_title)
        view.setButtonRes(R.string.premium_upsell_button)
        view.setImageRes(R.drawable.upsell_premium_banner)
        view.setRefreshing(false)

        val trialActive = premiumAspect.isTrialActive
        // Back and footer appear only while a trial is active, so otherwise the user cannot leave
        // through the back control.
        view.setBackVisible(trialActive)
        view.setFooterVisible(trialActive)
        if (trialActive) {
            val premiumDaysLeft = premiumAspect.premiumDaysLeft
            // A missing day count is shown as 0 days left, and that value also selects the plural
            // form.
            val daysLeft = if (premiumDaysLeft.isPresent()) premiumDaysLeft.get().toInt() else 0
            view.showMessage(R.plurals.premium_upsell_days_left, daysLeft)
        }
    }
}
