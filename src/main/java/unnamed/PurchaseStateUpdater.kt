/*
 * An Action1 that saves whatever verification status it receives for the purchase fixed at
 * construction, through the payment manager's saveState, so it can be passed directly as an Rx
 * callback.
 */
package unnamed

import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase
import com.galtetor.core.endpoints.payments.PaymentManager
import rx.functions.Action1
/**
 * Update the state of a purchase to that of a [VerificationStatus]
 */
class PurchaseStateUpdater<T> : Action1<VerificationStatus> {

    private val manager: PaymentManager
    private val purchase: GooglePlayPurchase

    constructor(manager: PaymentManager, purchase: GooglePlayPurchase) {
        this.manager = manager
        this.purchase = purchase
    }

    override fun call(o: VerificationStatus) {
        storeState(o)
    }

    fun storeState(state: VerificationStatus) {
        manager.saveState(purchase, state)
    }
}
