package unnamed

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Compresses request bodies using GZIP compression.
 */
class GzipRequestInterceptor : Interceptor {
    /** Bodies known to be shorter than this many bytes are sent as they are. */
    private val gzipMinimumSize = 1024L

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests with no body, with a Content-Encoding already set, or with a known length below
        // gzipMinimumSize pass through unchanged. A negative length fails the >= 0 test, so bodies
        // of unknown length are always compressed.
        return if (request.body() == null || request.header("Content-Encoding") != null
                || (request.body()!!.contentLength() >= 0 && request.body()!!.contentLength() < gzipMinimumSize)) {
            chain.proceed(request)
        } else {
            val builder = request.newBuilder().header("Content-Encoding", "gzip").method(request.method(), compressBody(request.body()!!))
            chain.proceed(builder.build())
        }
    }

    private fun compressBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }
}
