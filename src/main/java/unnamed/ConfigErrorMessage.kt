/*
 * Builds a lazily evaluated error text from a failed response's status code and body.
 */
package unnamed

import retrofit2.Response

internal class ConfigErrorMessage(private val response: Response<String>) : () -> String {
    override fun invoke(): String =
            "Couldn't retrieve configuration! ${response.code()}: ${response.body()}"
}
