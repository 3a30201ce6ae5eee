package unnamed

/**
 * Compresses request bodies using GZIP compression.
 */
class GzipRequestInterceptor : hdn {
    override fun a(chain: hdo): heh {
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

    private fun compressBody(body: hed): hed {
        return GzipRequestBody(body)
    }
}
