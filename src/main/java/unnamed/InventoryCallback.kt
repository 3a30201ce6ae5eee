/*
 * Receives the billing inventory query result and turns it into a stream of sku to verification
 * status pairs for the given observer. Each Google Play purchase is verified in turn through the
 * loader's payment manager, blocking until each answer arrives, and the stream completes after the
 * last one. A failed query is recorded in analytics and ends the stream with an error instead.
 */
package unnamed

import com.getkeepsafe.cashier.BillingQueryError
import com.getkeepsafe.cashier.BillingQueryListener
import com.getkeepsafe.cashier.SkuQueryResult
import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase
import com.galtetor.core.endpoints.payments.PaymentManager
import rx.Observer

/**
 * Callback for iterating over returned purchases
 */
class InventoryCallback : BillingQueryListener {

    private val loader: InventoryLoader<*>
    private val subscriber: Observer<Pair<String, VerificationStatus>>

    constructor(loader: InventoryLoader<*>, subscriber: Observer<Pair<String, VerificationStatus>>) {
        this.loader = loader
        this.subscriber = subscriber
    }

    override fun onInventoryLoaded(inventory: SkuQueryResult) {
        for (purchase in inventory.getPurchases()) {
            // Purchases of any other type are skipped and produce no pair.
            if (purchase is GooglePlayPurchase) {
                subscriber.onNext(purchase.sku to loader.manager.verifyPurchase(purchase).awaitSingle())
            }
        }
        subscriber.onCompleted()
    }

    override fun onInventoryFailed(error: BillingQueryError) {
        loader.manager.analytics.track(AnalyticsEvent.INVENTORY_LOAD_FAILED,
                "code" to error.code,
                "vendor-code" to error.vendorCode,
                "vendor" to loader.helper.vendorName())
        subscriber.onError(PaymentManager.InventoryException(error))
    }
}
