/*
 * Retries a request with growing waits while the server answers with a 5xx code, so one call can
 * reach the server up to six times.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Random

// 5 retries at following delays based on:
// Math.pow(2, retryNum) seconds plus up to 500 ms
// 1: 2.5 seconds
// 2: 4.5 seconds
// 3: 8.5 seconds
// 4: 16.5 seconds
// 5: 32.5 seconds
private val maxRetries = 5

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val random = Random()

        for (i in 1..maxRetries) {
            // Any code below 500, including 4xx, ends the loop and is returned without retrying.
            if (response.code() < 500) {
                break
            }

            Logger.w("Server error! %d", response.code())

            val delay = Math.pow(2.0, i.toDouble()).toLong() * 1000 + random.nextInt(500)
            try {
                Thread.sleep(delay)
            } catch (ignored: InterruptedException) {
            }

            Logger.w("Retrying call...")
            // The previous response is closed before the next attempt so its connection is
            // released. After the last retry the final response is returned whatever its code.
            response.close()
            response = chain.proceed(request)
        }

        return response
    }
}
