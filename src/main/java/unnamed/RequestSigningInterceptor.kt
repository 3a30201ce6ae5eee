/*
 * OkHttp interceptor that leaves a request alone if it already has a Signature or Authorization
 * header. Otherwise it signs the method, date, auth token and encoded path. It then adds a Date
 * header, plus either a Signature header when there is no token or an Authorization header holding
 * token:signature.
 */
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

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // If either header is already present, the request is not signed again.
        val alreadySigned = request.header("Signature") != null
                || request.header("Authorization") != null
        return if (alreadySigned) {
            chain.proceed(request)
        } else {
            // Only the encoded path is signed, without the query string or the body.
            val path = request.url().encodedPath()
            val dateHeader = clock.create()
            val signature = signer.sign(request.method(), dateHeader, authToken, path)
            val builder = request.newBuilder().header("Date", dateHeader.toHeaderValue())
            if (authToken == null) {
                builder.header("Signature", signature)
            } else {
                // For example, token "abc" and signature "xyz" give the header value "abc:xyz".
                builder.header("Authorization", "${authToken}:$signature")
            }
            chain.proceed(builder.build())
        }
    }
}
