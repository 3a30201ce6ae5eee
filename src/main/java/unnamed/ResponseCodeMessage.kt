package unnamed

import kotlin.jvm.internal.Lambda
import retrofit2.Response

/**
 * @param response The response received from the server.
 * @return A message describing the response code.
 */
internal class ResponseCodeMessage : Lambda<String>, () -> String {
    /**
     * Holding the response lets the message be built only when invoked, not at construction.
     */
    private val response: Response<Void>

    constructor(response: Response<Void>) : super(0) {
        this.response = response
    }

    override fun invoke(): String {
        return describeCode()
    }

    fun describeCode(): String {
        // e.g. a 404 response gives "Received code 404 from server".
        return "Received code " + response.code() + " from server"
    }
}
