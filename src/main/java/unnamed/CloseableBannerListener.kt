/*
 * A MoPub banner listener that adds a close request. Every ad callback defaults to a no-op.
 */
package unnamed

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

interface CloseableBannerListener : MoPubView.BannerAdListener {
    /**
     * The only member without a default body.
     */
    fun onCloseRequested()

    override fun onBannerClicked(banner: MoPubView) {}

    override fun onBannerCollapsed(banner: MoPubView) {}

    override fun onBannerExpanded(banner: MoPubView) {}

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {}

    override fun onBannerLoaded(banner: MoPubView) {}
}
