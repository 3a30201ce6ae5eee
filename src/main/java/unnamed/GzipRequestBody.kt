/*
 * Wraps a request body and gzips it while writing, keeping the inner content type; the length is
 * reported as -1 because the compressed size is unknown until written.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.Okio
import java.io.IOException

internal class GzipRequestBody(private val body: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = -1

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val gzipSink = Okio.buffer(GzipSink(sink))
        body.writeTo(gzipSink)
        // Closing the gzip sink writes the gzip trailer.
        gzipSink.close()
    }
}
