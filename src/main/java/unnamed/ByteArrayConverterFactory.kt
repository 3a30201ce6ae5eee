/*
 * Retrofit converter factory that returns the shared byte-array converters for every type and
 * annotation set. Services built with it send byte-array bodies as octet-stream and read each
 * response body whole into a ByteArray.
 */
package unnamed

import okhttp3.ResponseBody

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.RequestBody

/**
 * Converts request and response bodies to and from raw byte arrays.
 */
class ByteArrayConverterFactory : Converter.Factory() {
    /**
     * The type and annotations are ignored, so every body parameter goes to the same request
     * converter.
     */
    override fun requestBodyConverter(type: Type?,
                                      parameterAnnotations: Array<out Annotation>?,
                                      methodAnnotations: Array<out Annotation>?,
                                      retrofit: Retrofit?): Converter<*, RequestBody>? {
        return ByteArrayRequestConverter.instance
    }

    /**
     * Responses are always mapped to ByteArray, whatever type the service method declares.
     */
    override fun responseBodyConverter(type: Type?,
                                       annotations: Array<out Annotation>?,
                                       retrofit: Retrofit?): Converter<ResponseBody, *>? {
        return ByteArrayResponseConverter.instance
    }
}
