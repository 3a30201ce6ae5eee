/*
 * Shows one MoPub banner in a list row with a name and a status line. Binding resets the status to
 * Loading and starts a fresh ad load, and BannerLoadListener writes the outcome back into the same
 * row.
 */
package unnamed

import com.galtetor.app.R
import android.view.View
import android.widget.TextView
import com.mopub.mobileads.MoPubView

// 2130968720 is the banner item layout
class BannerAdItem(private val name: String,
                   private val adUnit: String): LayoutItem(R.layout.item_banner_ad) {

    override fun bindView(itemView: View, position: Int) {
        (itemView.findViewById<View>(ViewIds.banner_name) as TextView).text = name
        (itemView.findViewById<View>(ViewIds.banner_status) as TextView).text = "Loading"
        (itemView.findViewById<View>(ViewIds.banner_status) as TextView).setTextColor(AdColors.loadingColor)
        val banner = itemView.findViewById<View>(ViewIds.banner_ad) as MoPubView
        banner.adUnitId = adUnit
        // The listener is set before loadAd so the load's result reaches this row's status.
        banner.bannerAdListener = BannerLoadListener(this, itemView)
        banner.loadAd()
    }
}
