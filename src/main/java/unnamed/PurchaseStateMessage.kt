/*
 * Builds the log text for a purchase state change, in the form "Storing purchase state: <sku> ->
 * <state name>". As a zero-argument function object, it only assembles the text when invoke is
 * called, not when the message is created.
 */
package unnamed

import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase
import com.galtetor.core.endpoints.payments.PaymentManager
import kotlin.jvm.internal.Lambda

/**
 * Message describing the state being stored for a purchase.
 */
class PurchaseStateMessage : Lambda<String>, () -> String {

    private val manager: PaymentManager
    private val purchase: GooglePlayPurchase
    private val state: VerificationStatus

    constructor(manager: PaymentManager, purchase: GooglePlayPurchase, state: VerificationStatus) : super(0) {
        this.manager = manager
        this.purchase = purchase
        this.state = state
    }

    override fun invoke(): String {
        return describeStateChange()
    }

    fun describeStateChange(): String {
        return "Storing purchase state: " + purchase.sku + " -> " + state.name
    }
}
