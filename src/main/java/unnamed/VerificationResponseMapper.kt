/*
 * Turns the server's reply to a verification request into a VerificationStatus, logging the code
 * and sending it to analytics before mapping.
 */
package unnamed

import com.galtetor.core.endpoints.payments.PaymentManager
import retrofit2.Response
import rx.functions.Func1

/**
 * Map a server response to a [VerificationStatus]
 */
class VerificationResponseMapper : Func1<Response<Void>, VerificationStatus> {

    private val manager: PaymentManager

    constructor(manager: PaymentManager) {
        this.manager = manager
    }

    override fun call(o: Response<Void>): VerificationStatus {
        return mapToStatus(o)
    }

    fun mapToStatus(response: Response<Void>): VerificationStatus {
        Logger.w("%s", LazyString(ResponseCodeMessage(response)))
        manager.analytics.track(AnalyticsEvent.PAYMENT_VERIFICATION_RESPONSE, "code" to response.code())

        // Only 200 is valid and only 400, 409 and 422 are invalid; every other code, such as 401,
        // 450 or a 5xx, leaves the purchase needing verification.
        return when (response.code()) {
            200 -> VerificationStatus.VALID
            401, 450 -> VerificationStatus.NEEDS_VERIFICATION
            400, 409, 422 -> VerificationStatus.INVALID
            else -> VerificationStatus.NEEDS_VERIFICATION
        }
    }
}
