/*
 * Fans analytics events and user properties out to every registered AnalyticsCollector, logging
 * each call through Timber first. The fixed-arity track overloads only pack their arguments into a
 * map and funnel into track(event, Map?), which alone logs and dispatches events. User property
 * arrays bypass the collectors and go straight to the default Amplitude instance as an Identify
 * operation.
 */
package unnamed

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.json.JSONArray
import timber.log.Timber

class Analytics constructor(private val listeners: Set<AnalyticsCollector>)
{

    /**
     * With no pairs this passes null rather than an empty map, and a duplicate key keeps the value
     * of the last pair.
     */
    fun track(event: String, vararg props: Pair<String, Any?>)
    {
        track(event, if (props.isEmpty()) null else mapOf(*props))
    }

    /**
     * Null properties log just the event name; otherwise the map is logged beside it, and each
     * collector receives that same map.
     */
    fun track(event: String, properties: Map<String, Any?>?)
    {
        if (properties == null)
        {
            Timber.d(event)
        }
        else
        {
            Timber.d("%s: %s", event, properties)
        }

        for (listener in listeners)
        {
            listener.logEvent(event, properties)
        }
    }

    /**
     * Collectors get the enum's key string, so ALBUM_COUNT is sent as "album count".
     */
    fun addUserProperty(property: UserProperty, value: Any)
    {
        Timber.d("add user property: key=%s value=%s", property, value)

        for (listener in listeners)
        {
            listener.setUserProperty(property.key, value)
        }
    }

    /**
     * The array is set only on the default Amplitude instance, so no registered collector sees it.
     */
    fun setUserPropertyArray(property: String, values: List<String>)
    {
        Timber.d("set user property array: property=%s values=%s", property, values)
        val jsonArray = JSONArray(values)
        val identify = Identify()
        identify[property] = jsonArray
        Amplitude.getInstance().identify(identify)
    }

    fun track(event: String)
    {
        // The cast makes this resolve to the Map overload, which sends no properties.
        track(event, (null as Map<String, Any>?))
    }

    /**
     * These overloads build the map in argument order, so a repeated name keeps the later value:
     * ("a",1,"a",2) sends {a=2}.
     */
    fun track(event: String, property: String, value: Any?)
    {
        track(event, mapOf(property to value))
    }

    fun track(event: String,
              property1: String, value1: Any?,
              property2: String, value2: Any?)
    {
        track(event, mapOf(property1 to value1, property2 to value2))
    }

    fun track(event: String,
              property1: String, value1: Any?,
              property2: String, value2: Any?,
              property3: String, value3: Any?)
    {
        track(event, mapOf(property1 to value1, property2 to value2, property3 to value3))
    }

    fun track(event: String,
              property1: String, value1: Any?,
              property2: String, value2: Any?,
              property3: String, value3: Any?,
              property4: String, value4: Any?)
    {
        track(event, mapOf(property1 to value1, property2 to value2,
                property3 to value3, property4 to value4))
    }

    fun track(event: String,
              property1: String, value1: Any?,
              property2: String, value2: Any?,
              property3: String, value3: Any?,
              property4: String, value4: Any?,
              property5: String, value5: Any?,
              property6: String, value6: Any?)
    {
        track(event, mapOf(property1 to value1, property2 to value2,
                property3 to value3, property4 to value4,
                property5 to value5, property6 to value6))
    }

    fun track(event: String,
              property1: String, value1: Any?,
              property2: String, value2: Any?,
              property3: String, value3: Any?,
              property4: String, value4: Any?,
              property5: String, value5: Any?,
              property6: String, value6: Any?,
              property7: String, value7: Any?)
    {
        track(event, mapOf(property1 to value1, property2 to value2,
                property3 to value3, property4 to value4,
                property5 to value5, property6 to value6,
                property7 to value7))
    }
}
