/*
 * Shared analytics event sets, the byte scaling factor and property keys for the upsell
 * presenters.
 */
package unnamed

/**
 * The factory passes the monthly and yearly sets to download presenters on the hard upsell, for
 * paid-type plans and for trials.
 */
val monthlyEvents = PremiumEvents(AnalyticsEvent.MONTHLY_BUY, AnalyticsEvent.MONTHLY_VIEW, AnalyticsEvent.MONTHLY_DOWNGRADE)
val yearlyEvents = PremiumEvents(AnalyticsEvent.YEARLY_BUY, AnalyticsEvent.YEARLY_VIEW, AnalyticsEvent.YEARLY_DOWNGRADE)
val premiumEvents = PremiumEvents(AnalyticsEvent.PREMIUM_BUY, AnalyticsEvent.PREMIUM_VIEW, AnalyticsEvent.PREMIUM_DOWNGRADE)
val basicEvents = PremiumEvents(AnalyticsEvent.BASIC_BUY, AnalyticsEvent.BASIC_VIEW, AnalyticsEvent.BASIC_DOWNGRADE)
/**
 * The paid-flow pricing set reuses the monthly downgrade event rather than a downgrade event of
 * its own.
 */
val paidFlowPricing = DowngradeEvents(AnalyticsEvent.PAID_PRICING_BUY, AnalyticsEvent.PAID_PRICING_VIEW, AnalyticsEvent.MONTHLY_DOWNGRADE, AnalyticsEvent.PAID_PRICING_SECONDARY)
val trialFlowPricing = DowngradeEvents(AnalyticsEvent.TRIAL_PRICING_BUY, AnalyticsEvent.TRIAL_PRICING_VIEW, AnalyticsEvent.TRIAL_PRICING_DOWNGRADE, AnalyticsEvent.TRIAL_PRICING_SECONDARY)

/**
 * Scales the pending byte count before the download presenter checks that the result is above
 * zero.
 */
const val PRICE_MULTIPLIER = 1.1

/**
 * Keys for properties attached to tracked events; the download presenter fills the type, space
 * saver and synced items keys, and the base fills source.
 */
const val PLAN_KEY = "plan"
const val SKU_KEY = "sku"
const val SOURCE_KEY = "source"
const val TYPE_KEY = "type"
const val SPACESAVER_ENABLED_KEY = "spacesaver_enabled"
const val SPACESAVED_ITEMS_KEY = "spacesaved_items"
const val SYNCED_ITEMS_KEY = "synced_items"
const val TOTAL_SESSION_COUNT_KEY = "TOTAL_SESSION_COUNT"
const val UPSELL_PLAN_ID = "plan_id"
const val UPSELL_PLAN_PRODUCT_ID = "plan_product_id"
const val UPSELL_VARIANT = "variant"
