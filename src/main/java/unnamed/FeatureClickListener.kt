/*
 * Callback that receives the upsell feature whose row the user tapped.
 */
package unnamed

interface FeatureClickListener {
    fun onFeatureClick(item: UpsellFeature)
}
