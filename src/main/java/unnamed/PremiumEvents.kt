/*
 * Holds the three analytics event names that an upsell presenter tracks: buy, view and downgrade.
 */
package unnamed

open class PremiumEvents(val buyEvent: String, val viewEvent: String, val downgradeEvent: String)
