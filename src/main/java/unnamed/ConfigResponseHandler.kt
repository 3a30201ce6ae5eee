/*
 * Handles each config response: a successful body goes to RemoteConfigClient.saveConfig, while any
 * other status logs a lazily built error with code and body.
 */
package unnamed

import android.content.Context
import retrofit2.Response
import rx.functions.Action1
class ConfigResponseHandler(private val configClient: RemoteConfigClient,
                            private val context: Context) : Action1<Response<String>> {
    override fun call(response: Response<String>?) {
        if (response!!.isSuccessful()) {
            configClient.saveConfig(context, response.body()!!)
        } else {
            Logger.e("%s", LazyMessage(ConfigErrorMessage(response)))
        }
    }
}
