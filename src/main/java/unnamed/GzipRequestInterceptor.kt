package unnamed

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Compresses request bodies using GZIP compression.
 */
class GzipRequestInterceptor : Interceptor {
    override fun a(chain: Interceptor.Chain): Response {
        val request = chain.a()
        // Requests with no body, with a Content-Encoding already set, or with a known length below
        // gzipMinimumSize pass through unchanged. A negative length fails the >= 0 test, so bodies
        // of unknown length are always compressed.
        return if (request.d() == null || request.a("Content-Encoding") != null
                || (request.d().contentLength() >= 0 && request.d().contentLength() < gzipMinimumSize)) {
            chain.a(request)
        } else {
            val builder = request.e().d("Content-Encoding", "gzip").b(request.b(), compressBody(request.d()))
            chain.a(builder.a())
        }
    }

    private fun compressBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }
}
