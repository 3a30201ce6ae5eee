/*
 * Configures an Amplitude client for the app and wraps it in an AmplitudeAnalytics collector.
 */
package unnamed

import android.text.format.DateUtils
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.crashlytics.android.Crashlytics
import com.galtetor.app.App

class AmplitudeAnalyticsFactory
{
    fun create(app: App, client: AmplitudeClient = Amplitude.getInstance()): AmplitudeAnalytics
    {
        // Any setup exception is reported to Crashlytics and the wrapper is still returned, so
        // later calls reach a client whose setup may be incomplete.
        try
        {
            client.initialize(app.applicationContext, "YOUR_AMPLITUDE_API_KEY")
            client.enableNewDeviceIdPerInstall(true)
            client.enableForegroundTracking(app)
            client.trackSessionEvents(true)
            // Sets the upload period to 5 × 1000 ms = 5000 ms.
            client.setEventUploadPeriodMillis((5 * DateUtils.SECOND_IN_MILLIS).toInt())
        } catch (e: Exception)
        {
            Crashlytics.logException(e)
        }

        return AmplitudeAnalytics(client)
    }

}
