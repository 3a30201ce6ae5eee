/*
 * Wraps a byte array unchanged in an OkHttp request body with media type application/octet-stream.
 */
package unnamed

import retrofit2.Converter
import okhttp3.MediaType
import okhttp3.RequestBody

internal class ByteArrayRequestConverter : Converter<ByteArray, RequestBody> {
    override fun convert(bytes: ByteArray)= toRequestBody(bytes)

    companion object {
        // The converter holds no state, so the factory reuses this single instance.
        val instance =
                ByteArrayRequestConverter()
    }

    fun toRequestBody(bytes: ByteArray): RequestBody {
        return RequestBody.create(MediaType.parse("application/octet-stream"), bytes)
    }
}
