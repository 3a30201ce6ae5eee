/*
 * Decides, for each account and ad location, whether an ad may be shown and how often. Four fixed
 * account type values get hard-coded answers. Any other account falls back to the remote flag
 * store under one config key. isAdAllowed and getCadence both check the account type first, so a
 * matching type never reads the config.
 */
package unnamed

import android.content.Context
import com.galtetor.app.App

object AdConfig {
    private const val CONFIG_NAME = "ad-config"

    val typeFirst = 59
    private val typeSecond = 60
    private val typeThird = 61
    val typeFourth = 62

    /**
     * Passes true as the fallback value for this flag.
     */
    fun isEnabled(context: Context): Boolean {
        return App.featureFlags.getBoolean(context, CONFIG_NAME, true)
    }

    fun isAdAllowed(context: Context, accountManager: AccountSession, location: AdLocation): Boolean {
        when (accountManager.accountType) {
            typeFirst -> {
                return location == AdLocation.BANNER
            }
            typeSecond -> {
                return location != AdLocation.MEDIA_VIEWER
            }
            typeThird -> {
                return location != AdLocation.ALBUM_INTERSTITIAL
            }
            typeFourth -> {
                return true
            }
        }

        val config = App.featureFlags.getJsonObject(context, CONFIG_NAME)
        // With no config object the answer is false. A missing "<key>-enabled" entry counts as
        // enabled, and the global isEnabled flag must also hold.
        return config != null &&
                config.optBoolean("${location.key}-enabled", true) &&
                isEnabled(context)
    }

    fun getCadence(context: Context, accountManager: AccountSession, location: AdLocation): Int {
        when (accountManager.accountType) {
            typeFirst -> {
                return 0
            }
            typeSecond -> {
                return when (location) {
                    AdLocation.ALBUM_INTERSTITIAL -> 8
                    else -> 0
                }
            }
            typeThird -> {
                return when (location) {
                    AdLocation.MEDIA_VIEWER -> 5
                    else -> 0
                }
            }
            typeFourth -> {
                return when (location) {
                    AdLocation.ALBUM_INTERSTITIAL -> 8
                    AdLocation.MEDIA_VIEWER -> 5
                    else -> 0
                }
            }
        }

        val config = App.featureFlags.getJsonObject(context, CONFIG_NAME)
        // Cadence comes from "<key>-cadence" and falls back to 0 when that entry or the whole
        // config is missing.
        return config?.optInt("${location.key}-cadence", 0) ?: 0
    }
}
