/*
 * Fetches a JSON configuration from a remote server, caches it as a string in SharedPrefs, and
 * answers flag and experiment lookups from that cache. fetchConfig gathers device, locale, app and
 * account values into query parameters. requestConfig first lets a cached config-server-override
 * URL rebuild the Retrofit endpoints, then sends the request, with ConfigResponseHandler saving
 * successful bodies. Each read method parses the cached string again on every call.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.galtetor.app.App
import java.util.Locale
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rx.Completable
class RemoteConfigClient(url:String = AccountSession.getApiHost("https://service.example/"),
                         private var httpClient: OkHttpClient = App.getHttpClient(),
                         private val accountManager: AccountSession = App.getAccount()) {
    /**
     * Holds the base URL the current endpoints were built with, so an override is applied only
     * when it differs.
     */
    private var configUrl: String = url
    private lateinit var endpoints: ConfigEndpoints

    init {
        buildEndpoints(url)
    }

    fun fetchConfig(context: Context): Completable {
        var lang = ""
        var country = ""
        var localeString = ""
        var validLocale = true
        // isO3Language and isO3Country throw MissingResourceException when no three-letter code
        // exists; lang and country then stay empty, while localeString may already be set.
        try {
            val locale = Locale.getDefault()
            localeString = locale.toString()
            lang = locale.isO3Language
            country = locale.isO3Country
        } catch (e: Exception) {
            validLocale = false
        }

        if (!validLocale) {
            Logger.e("%s", LazyMessage { "Couldn't determine locale information" })
        }

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // All values are sent as strings; for example, in_trial becomes "true" only for
        // TrialStatus.IN_PROGRESS.
        val queryMap = hashMapOf(
                "uuid" to DeviceUtils.getDeviceDescription(context),
                "trackingId" to accountManager.getTrackingId(),
                "device" to Build.DEVICE,
                "lang" to lang,
                "country" to country,
                "manufacturer" to Build.MANUFACTURER,
                "packagename" to "com.example.documents",
                "version" to "7.7.2",
                "version_code" to 724.toString(),
                "app_name" to "com.example.documents",
                "signup_date" to SharedPrefs.getSignupDate(context),
                "sim_country" to tm.simCountryIso,
                "locale" to localeString,
                "in_trial" to (accountManager.getTrialStatus() == TrialStatus.IN_PROGRESS).toString(),
                "is_paying" to accountManager.isPaying().toString(),
                "os_version" to Build.VERSION.RELEASE,
                "os_sdk_version" to Build.VERSION.SDK_INT.toString(),
                "initial_version_code" to SharedPrefs.getInitialInstallVersion(context).toString()
        )

        return requestConfig(context, queryMap)
    }

    fun requestConfig(context: Context, queryParameters: Map<String, String>): Completable {
        // Check for special override
        val oldConfig = loadCachedConfig(context)
        // Reads the config cached by an earlier fetch, so an override delivered in this response
        // only takes effect on the next call.
        applyConfigOverride(oldConfig)
        // A failed request is resubscribed up to three more times; if all fail, the error becomes
        // an empty stream and the Completable completes normally. Non-2xx responses are not errors
        // here and are only logged by the handler.
        return Completable.fromObservable(endpoints.requestUserConfig(queryParameters)
                .doOnNext(ConfigResponseHandler(this, context))
                .retry(3)
                .onErrorResumeNext(EmptyOnErrorFunction))
    }

    /**
     * Reads experimentName.isActive from the cache; for example, {"x":{"isActive":true}} gives
     * true for x, while a missing experiment or cache gives defaultVal.
     */
    @JvmOverloads
    fun isInExperiment(context: Context, experimentName: String, defaultVal: Boolean = false): Boolean {
        // By default, inactive (return false if no cached config is found).
        return loadCachedConfig(context)
                ?.optJSONObject(experimentName)
                ?.optBoolean("isActive", defaultVal) ?: defaultVal
    }

    /** A top-level flag of the cached config; defaultVal when nothing is cached or the key is missing. */
    fun getBoolean(context: Context, name: String, defaultVal: Boolean): Boolean =
            loadCachedConfig(context)?.optBoolean(name, defaultVal) ?: defaultVal

    /** A top-level object of the cached config, or null. */
    fun getJsonObject(context: Context, name: String): JSONObject? =
            loadCachedConfig(context)?.optJSONObject(name)

    fun getExperimentValues(context: Context, experimentName: String): JSONObject? {
        // By default, returns null if no experiment found or if experiment has no values field
        return loadCachedConfig(context)
                ?.optJSONObject(experimentName)
                ?.optJSONObject("values")
    }

    /**
     * Invalid JSON is dropped silently, leaving the previously cached config in place.
     */
    fun saveConfig(context: Context, json: String) {
        try {
            // Only valid JSON is stored
            JSONObject(json)
            SharedPrefs.setDynamicConfig(context, json)
        } catch (e: JSONException) {
        }
    }

    /**
     * Returns null both when nothing is cached and when the stored string is not valid JSON.
     */
    fun loadCachedConfig(context: Context): JSONObject? {
        val jsonString = SharedPrefs.getDynamicConfig(context)
        var config: JSONObject? = null
        if (jsonString != null) {
            try {
                config = JSONObject(jsonString)
            } catch (e: JSONException) {
            }

        }
        return config
    }

    private fun applyConfigOverride(config: JSONObject?) {
        // Check for special override
        if (config != null) {
            // The null fallback means an absent key yields null, so the current URL is kept.
            val overrideUrl = config.optString("config-server-override", null)
            if (overrideUrl != null && overrideUrl != configUrl) {
                // Apply override and refresh client
                configUrl = overrideUrl
                buildEndpoints(configUrl)
            }
        }
    }

    /**
     * Retrofit rejects a base URL without a trailing slash; the scalars converter hands response
     * bodies back as plain strings.
     */
    private fun buildEndpoints(url: String) {
        val retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        endpoints = retrofit.create(ConfigEndpoints::class.java)
    }
}
