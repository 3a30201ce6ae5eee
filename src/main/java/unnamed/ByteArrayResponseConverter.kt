package unnamed

import retrofit2.Converter

internal class ByteArrayResponseConverter : Converter<hek, ByteArray> {
    override fun convert(body: hek) = toBytes(body)

    companion object {
        val instance =
                ByteArrayResponseConverter()
    }

    /**
     * Reads the whole response body into memory at once.
     */
    fun toBytes(body: hek): ByteArray {
        return body.bytes()
    }
}
