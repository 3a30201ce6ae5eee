/*
 * Base for upsell presenters. Showing the screen tracks the view event. Every event sent through
 * trackEvent carries the map from getAnalyticsProperties, which subclasses extend.
 */
package unnamed

abstract class BaseUpsellPresenter(private val source: String, protected val events: PremiumEvents, protected val analytics: Analytics) : LifecycleCallbacks() {

    override fun onHide() {
    }

    override fun onShow() {
        trackEvent(events.viewEvent)
    }

    protected fun trackEvent(event: String) {
        analytics.track(event, getAnalyticsProperties())
    }

    /**
     * A new mutable map is built on each call, so overrides can add keys to the result of super.
     */
    open fun getAnalyticsProperties(): MutableMap<String, Any> = mutableMapOf(SOURCE_KEY to source)
}
