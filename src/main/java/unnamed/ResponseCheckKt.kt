/*
 * Builds an Rx map function that passes 2xx responses through and throws ApiException with the
 * HTTP code and message otherwise.
 */
package unnamed

import com.galtetor.core.account.api.ApiException
import retrofit2.Response

fun <T> responseCheck(): (Response<T>) -> Response<T> {
    return { response ->
        if (!response.isSuccessful) {
            throw ApiException(response.code(), response.message())
        }

        response
    }
}
