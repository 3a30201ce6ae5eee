package unnamed

import rx.functions.Func1

/**
 * Map an error from calling the API to a [VerificationStatus]
 */
object ErrorToStatusMapper : Func1<Throwable, VerificationStatus> {

    override fun call(o: Throwable): VerificationStatus {
        return mapToStatus(o)
    }

    fun mapToStatus(e: Throwable): VerificationStatus {
        // Any failure leaves the purchase unverified rather than marking it invalid.
        return VerificationStatus.NEEDS_VERIFICATION
    }
}
