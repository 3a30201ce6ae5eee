package unnamed

import retrofit2.Converter

internal class ByteArrayRequestConverter : Converter<ByteArray, hed> {
    override fun convert(bytes: ByteArray)= toRequestBody(bytes)

    companion object {
        val instance =
                ByteArrayRequestConverter()
    }

    /**
     * Every outgoing body is labelled application/octet-stream, whatever it holds.
     */
    fun toRequestBody(bytes: ByteArray): hed {
        return hed.create(hdp.a("application/octet-stream"), bytes)
    }
}
