/*
 * Receives the events and user properties that Analytics dispatches; AmplitudeAnalytics implements
 * it.
 */
package unnamed

interface AnalyticsCollector
{
    fun logEvent(eventName: String, map: Map<String, Any?>?)

    fun setUserProperty(property: String, value: Any)
}
