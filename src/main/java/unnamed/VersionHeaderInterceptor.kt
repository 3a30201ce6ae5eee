/*
 * Adds the x-ks-version header, taken from the app when the interceptor is built, to every request
 * that lacks it; a request that already carries the header passes through unchanged.
 */
package unnamed

import com.galtetor.app.App
import okhttp3.Interceptor
import okhttp3.Response

internal class VersionHeaderInterceptor(
        private val version: String = App.getVersionHeader()) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        if (original.headers().names().contains("x-ks-version")) {
            return chain.proceed(original)
        }

        return chain.proceed(original
                .newBuilder()
                .header("x-ks-version", version)
                .build())
    }

}
