/*
 * Forwards analytics events and user properties to an Amplitude client as JSON objects. Conversion
 * failures are logged and never thrown, so a bad event map is sent as an event without properties
 * and a failed user property is dropped.
 */
package unnamed

import com.amplitude.api.AmplitudeClient
import com.galtetor.app.App

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AmplitudeAnalytics constructor(private val client: AmplitudeClient) : AnalyticsCollector
{
    // create delegates to the shared FACTORY, so callers can build an instance from App alone.
    companion object
    {
        @JvmField val FACTORY = AmplitudeAnalyticsFactory()

        @JvmStatic
        fun create(app: App): AmplitudeAnalytics { return FACTORY.create(app) }
    }

    override fun logEvent(eventName: String, map: Map<String, Any?>?)
    {
        val props: JSONObject?
        if (map == null || map.isEmpty())
        {
            props = null
        } else
        {
            props = try
            {
                JSONObject(map)
            } catch (e: RuntimeException)
            {
                Timber.e(e, "Could not convert properties to JSON: props=%s", map)
                null
            }
        }

        client.logEvent(eventName, props)
    }

    override fun setUserProperty(property: String, value: Any)
    {
        val props = JSONObject()

        try
        {
            props.put(property, value)
            client.setUserProperties(props)
        } catch (e: JSONException)
        {
            Timber.e(e, "Could not convert the user property to json: prop=%s, value=%s", property, value)
            //Couldn't construct the user property
        }

    }
}
