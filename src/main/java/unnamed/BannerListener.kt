/*
 * Updates a test row's status text and colour from banner load results. Clicks, expansion and
 * collapse are ignored.
 */
package unnamed

import com.galtetor.app.R

import android.view.View
import android.widget.TextView
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class BannerListener(private val item: BannerAdItem2, private val itemView: View) : MoPubView.BannerAdListener {
    override fun onBannerExpanded(banner: MoPubView?) {}

    override fun onBannerFailed(banner: MoPubView?, code: MoPubErrorCode?) {
        // The code may be null; the text then ends in "Code: null".
        itemView.findViewById<TextView>(R.id.rect_status)!!.text = "Loading failed! Code: ${code?.name}"
        itemView.findViewById<TextView>(R.id.rect_status)!!.setTextColor(AdColors.failedColor)
    }

    override fun onBannerClicked(banner: MoPubView?) {}

    /**
     * The loaded-colour text replaces the loading status set in BannerAdItem2.bindView.
     */
    override fun onBannerLoaded(banner: MoPubView?) {
        itemView.findViewById<TextView>(R.id.rect_status)!!.text = "Loaded successfully!"
        itemView.findViewById<TextView>(R.id.rect_status)!!.setTextColor(AdColors.loadedColor)
    }

    override fun onBannerCollapsed(banner: MoPubView?) {}
}
