/*
 * Runs the upsell screen's purchase flow: it shows the annual product, starts purchases through
 * cashier and reacts to the PurchaseListener callbacks. A successful purchase is verified by the
 * payment manager, while some billing errors trigger an inventory lookup instead. Both paths end
 * in handleAccountState, which logs the outcome, adjusts the invited flag or premium property, and
 * updates the view's button and alert on the main thread. Purchase-outcome and account-state
 * events carry the base analytics properties plus plan, product id and variant.
 */
package unnamed

import com.galtetor.app.R
import android.content.Intent
import com.getkeepsafe.cashier.BillingQueryError
import com.getkeepsafe.cashier.BillingResponse
import com.getkeepsafe.cashier.Cashier
import com.getkeepsafe.cashier.Product
import com.getkeepsafe.cashier.Purchase
import com.getkeepsafe.cashier.PurchaseListener
import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase
import com.galtetor.app.App
import com.galtetor.app.monetization.model.ProductInfo
import com.galtetor.core.endpoints.payments.PaymentManager
import java.util.concurrent.TimeUnit
import rx.schedulers.Schedulers

open class UpsellPresenter(private val activity: BaseLockActivity,
                           private val view: UpsellView,
                           source: String,
                           events: PremiumEvents,
                           private val paymentManager: PaymentManager = App.getPaymentManager(),
                           private val cashier: Cashier = App.getInstance().createLoader(activity),
                           protected val accountRecord: AccountFeatures = App.getConfig(),
                           protected val accountManager: AccountManager2 = AccountManager2(App.getAccount()),
                           analytics: Analytics = App.getAnalytics(),
                           private val variant: Int = SharedPrefs.getAppOpenCount(activity))
    : BaseUpsellPresenter(source, events, analytics), PurchaseListener, FeatureClickListener {

    /**
     * Re-read on every access, so display, purchase and analytics all use whatever
     * ProductInfo.getAnnualProduct returns at that moment.
     */
    protected val product: ProductInfo
        get() = ProductInfo.getAnnualProduct()

    override fun onShow() {
        super.onShow()
        showProduct()
    }

    override fun onReset() {
        super.onReset()
        cashier.dispose()
    }

    /**
     * Logs FEATURE_TAPPED with the feature's trackKey before showing its detail.
     */
    override fun onFeatureClick(benefit: UpsellFeature) {
        trackFeature(benefit.trackKey)
        view.showBenefit(benefit)
    }

    /**
     * Hands the activity result to cashier and returns its Boolean unchanged.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return cashier.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * With the default listener, the outcome arrives in this presenter's onPurchase or
     * onPurchaseError.
     */
    fun buy(listener: PurchaseListener = this) {
        trackEvent(events.buyEvent)
        trackEvent(AnalyticsEvent.BUY_TAPPED)
        cashier.purchase(product, null, listener)
    }

    /**
     * Open for subclasses; here it only shows the progress indicator.
     */
    open fun onDismiss() {
        view.setProgressVisible(true)
    }

    protected open fun showProduct() {
        view.showProduct(product)
    }

    private fun trackFeature(feature: String) {
        analytics.track(AnalyticsEvent.FEATURE_TAPPED, "feature", feature)
    }

    override fun onPurchase(purchase: Purchase) {
        BaseLockActivity.clearLockRequiredIf(true)
        analytics.track(AnalyticsEvent.PURCHASE_SUCCESS, getAnalyticsProperties())
        accountRecord.isInvited = true

        // Any other purchase type throws IllegalStateException here, after the success event and
        // isInvited have already been recorded.
        check(purchase is GooglePlayPurchase) { "Purchase not from Google Play! " + purchase.vendorId }

        SharedPrefs.setBooleanPref(App.getInstance(), "ad-questionnaire-needed", false)

        view.setButtonEnabled(true)
        // Verification runs on the io scheduler, so handleAccountState is reached off the main
        // thread; that is why it posts its view changes with runOnMainThread.
        paymentManager.verifyPurchase(purchase)
            .subscribeOn(Schedulers.io())
            .subscribe { handleAccountState(it) }
    }

    override fun onPurchaseError(product: Product, error: BillingQueryError) {
        BaseLockActivity.clearLockRequiredIf(true)
        val props = getAnalyticsProperties()
        props["error-code"] = error.code
        props["vendor-error-code"] = error.vendorCode
        props["vendor"] = product.vendorId

        // Every code except ALREADY_OWNED cancels the purchase on a background executor, and the
        // flag passed is true only for CANCELLED.
        if (error.code != BillingResponse.ALREADY_OWNED) {
            AppExecutors.submit {
                accountManager.cancelPurchase(error.code == BillingResponse.CANCELLED)
            }
        }

        // PENDING, RETRY and ALREADY_OWNED go on to an inventory check, ERROR and unlisted codes
        // show the generic failure alert, and CANCELLED only logs; unlisted codes log nothing.
        when (error.code) {
            BillingResponse.CANCELLED -> {
                analytics.track(AnalyticsEvent.PURCHASE_CANCELLED, props)
            }

            BillingResponse.PENDING, BillingResponse.RETRY -> {
                analytics.track(AnalyticsEvent.PURCHASE_FAILED, props)
                verifyPurchase(product)
            }

            BillingResponse.ERROR -> {
                analytics.track(AnalyticsEvent.PURCHASE_FAILED, props)
                view.showAlert(R.string.upsell_failure_title, R.string.upsell_failure_message, false)
            }

            BillingResponse.ALREADY_OWNED -> {
                analytics.track(AnalyticsEvent.ALREADY_OWNED, props)
                verifyPurchase(product)
            }

            else -> {
                view.showAlert(R.string.upsell_failure_title, R.string.upsell_failure_message, false)
            }
        }
    }

    // Looks the product up in the current inventory; falls back to NEEDS_VERIFICATION
    private fun verifyPurchase(product: Product) {
        analytics.track(AnalyticsEvent.VERIFY_STARTED)
        view.setButtonEnabled(true)
        // Both fallbacks pair product.sku with NEEDS_VERIFICATION, which handleAccountState shows
        // with the same billing alert as INVALID but without touching isInvited.
        paymentManager.observeInventory(cashier)
            .subscribeOn(Schedulers.io())
            .firstOrDefault(product.sku to VerificationStatus.NEEDS_VERIFICATION) { it.first == product.sku }
            .onErrorReturn { product.sku to VerificationStatus.NEEDS_VERIFICATION }
            .subscribe {
                // Only VALID logs VERIFY_VALID, while INVALID and NEEDS_VERIFICATION both log
                // VERIFY_INVALID.
                if (it.second == VerificationStatus.VALID) {
                    App.getAnalytics().track(AnalyticsEvent.VERIFY_VALID)
                } else {
                    App.getAnalytics().track(AnalyticsEvent.VERIFY_INVALID)
                }
                handleAccountState(it.second)
            }
    }

    /**
     * Every state disables the buy button; only VALID refreshes the view instead of showing the
     * billing alert.
     */
    internal fun handleAccountState(state: VerificationStatus) {
        val props = getAnalyticsProperties()
        props["state"] = state.name
        analytics.track(AnalyticsEvent.ACCOUNT_STATE, props)
        when (state) {
            VerificationStatus.VALID -> {
                try {
                    // Calls await on the manifest store with a 5-second limit before marking the
                    // user premium; an InterruptedException is swallowed and the method carries
                    // on.
                    AccountManifestManager.getInstance().store.await(5, TimeUnit.SECONDS)
                } catch (ignored: InterruptedException) {
                }

                analytics.addUserProperty(UserProperty.PREMIUM, true)
                AppExecutors.runOnMainThread {
                    view.setButtonEnabled(false)
                    view.refresh()
                }
            }

            VerificationStatus.INVALID -> {
                // Clears the invited flag that onPurchase sets to true.
                if (accountRecord.isInvited) {
                    accountRecord.isInvited = false
                }

                AppExecutors.runOnMainThread {
                    view.setButtonEnabled(false)
                    view.showAlert(R.string.upsell_failure_title, R.string.upsell_failure_message_billing, false)
                }
            }

            VerificationStatus.NEEDS_VERIFICATION -> {
                AppExecutors.runOnMainThread {
                    view.setButtonEnabled(false)
                    view.showAlert(R.string.upsell_failure_title, R.string.upsell_failure_message_billing, false)
                }
            }
        }
    }

    override fun getAnalyticsProperties(): MutableMap<String, Any> {
        val plan = if (product.annual) "1_month" else "12_month"

        // The returned map is mutable, so callers such as onPurchaseError add their own keys to
        // it; UPSELL_VARIANT reports variant, which defaults to the app-open count from
        // SharedPrefs.
        val props = super.getAnalyticsProperties()
        props.putAll(mapOf(
            UPSELL_PLAN_ID to plan,
            UPSELL_PLAN_PRODUCT_ID to product.sku,
            UPSELL_VARIANT to variant))
        return props

    }

    private class ViewRefreshTask(private val presenter: UpsellPresenter) : Runnable {
        override fun run() {
            presenter.view.refresh()
        }
    }
}
