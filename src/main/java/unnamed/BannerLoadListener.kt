/*
 * Reports a banner's load result in the status text of the row view captured at bind time; expand,
 * click and collapse events are ignored.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class BannerLoadListener(private val banner: BannerAdItem,
                         private val itemView: View): MoPubView.BannerAdListener {
    override fun onBannerExpanded(banner: MoPubView?) {}

    override fun onBannerClicked(banner: MoPubView?) {}

    override fun onBannerCollapsed(banner: MoPubView?) {}

    /**
     * A null error shows as "Code null", since the string template prints null.
     */
    override fun onBannerFailed(banner: MoPubView?, error: MoPubErrorCode?) {
        (itemView.findViewById<View>(ViewIds.banner_status) as TextView).text = "Failed to load! Code ${error?.name}"
        (itemView.findViewById<View>(ViewIds.banner_status) as TextView).setTextColor(AdColors.failedColor)
    }

    /**
     * Replaces the Loading text set in BannerAdItem.bindView.
     */
    override fun onBannerLoaded(banner: MoPubView?) {
        (itemView.findViewById<View>(ViewIds.banner_status) as TextView).text = "Loaded successfully!"
        (itemView.findViewById<View>(ViewIds.banner_status) as TextView).setTextColor(AdColors.loadedColor)
    }
}
