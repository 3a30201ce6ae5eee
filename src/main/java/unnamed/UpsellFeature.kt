/*
 * An ordered set of premium features shown in the upsell list. Each feature has icon, title and
 * description resources, a flag for whether its info icon appears, and a key string. The feature
 * adapter lists all of them in declaration order, so reordering the entries reorders the rows.
 */
package unnamed

import com.galtetor.app.R

enum class UpsellFeature(val icon: Int, val title: Int, val description: Int, val hasInfo: Boolean, val trackKey: String) {
    USE_EVERY_FEATURE(R.drawable.upsell_use_every_feature, R.string.upsell_use_every_feature_title, R.string.upsell_use_every_feature_description, true, "use-every-feature"),
    BIGGER_PRIVATE_CLOUD(R.drawable.upsell_bigger_private_cloud, R.string.upsell_bigger_private_cloud_title, R.string.upsell_bigger_private_cloud_description, true, "bigger-private-cloud"),
    SPACE_SAVER(R.drawable.upsell_space_saver, R.string.upsell_space_saver_title, R.string.upsell_space_saver_description, true, "space-saver"),
    TRASH_RECOVERY(R.drawable.upsell_trash_recovery, R.string.upsell_trash_recovery_title, R.string.upsell_trash_recovery_description, true, "trash-recovery"),
    /**
     * The one entry whose info icon is hidden.
     */
    NO_ADS(R.drawable.upsell_no_ads, R.string.upsell_no_ads_title, R.string.upsell_no_ads_description, false, "no-ads");
}
