/*
 * Starts an inventory query through Cashier when subscribed. It hands the callback this loader, so
 * the callback can reach the payment manager, analytics and vendor name, together with the emitter
 * that receives the results.
 */
package unnamed

import com.galtetor.core.endpoints.payments.PaymentManager
import com.getkeepsafe.cashier.Cashier
import rx.Emitter
import rx.Observer
import rx.functions.Action1
/**
 * Loads the inventory of a BillingClient, passing the contents to an [Observer]
 */
class InventoryLoader<T> : Action1<Emitter<Pair<String, VerificationStatus>>> {

    internal val manager: PaymentManager
    internal val helper: Cashier

    constructor(manager: PaymentManager, helper: Cashier) {
        this.manager = manager
        this.helper = helper
    }

    override fun call(subscriber: Emitter<Pair<String, VerificationStatus>>) {
        // The emitter is used directly as the observer.
        loadInventory(subscriber)
    }

    fun loadInventory(subscriber: Observer<Pair<String, VerificationStatus>>) {
        helper.queryInventory(InventoryCallback(this, subscriber))
    }
}
