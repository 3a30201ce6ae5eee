package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds signature to requests.
 */
class RequestSigningInterceptor @JvmOverloads constructor(
        private val signer: ApiClient,
        private val authToken: String?,
        private val clock: ContextFactory = DefaultClientFactory())
    : Interceptor {

    override fun a(chain: Interceptor.Chain): Response {
        val request = chain.a()
        // A request that already carries either header is passed on untouched, so it is never
        // signed twice.
        val alreadySigned = request.a("Signature") != null
                || request.a("Authorization") != null
        return if (alreadySigned) {
            chain.a(request)
        } else {
            val path = request.a().h()
            // The same date value is fed to the signer and sent in the Date header.
            val dateHeader = clock.create()
            val signature = signer.sign(request.b(), dateHeader, authToken, path)
            val builder = request.e().d("Date", dateHeader.toHeaderValue())
            // Without a token, the bare signature goes in Signature. With token t1 and signature
            // s1, Authorization is t1:s1.
            if (authToken == null) {
                builder.d("Signature", signature)
            } else {
                builder.d("Authorization", "${authToken}:$signature")
            }
            chain.a(builder.a())
        }
    }
}
