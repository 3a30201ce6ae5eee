/*
 * Reads a whole OkHttp response body into a byte array through one shared, stateless instance.
 */
package unnamed

import okhttp3.ResponseBody

import retrofit2.Converter

internal class ByteArrayResponseConverter : Converter<ResponseBody, ByteArray> {
    override fun convert(body: ResponseBody) = toBytes(body)

    companion object {
        val instance =
                ByteArrayResponseConverter()
    }

    /**
     * bytes() loads the entire body into memory at once.
     */
    fun toBytes(body: ResponseBody): ByteArray {
        return body.bytes()
    }
}
