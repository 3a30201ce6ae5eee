/*
 * Banner callbacks for BannerPresenter. Every ad event is passed to the interface defaults, which
 * do nothing. A close request marks banners dismissed and hides the presenter's view.
 */
package unnamed

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class BannerCallbacks(private val presenter: BannerPresenter) : CloseableBannerListener {

    override fun onBannerClicked(banner: MoPubView) {
        super.onBannerClicked(banner)
    }

    override fun onBannerCollapsed(banner: MoPubView) {
        super.onBannerCollapsed(banner)

    }

    override fun onBannerExpanded(banner: MoPubView) {
        super.onBannerExpanded(banner)

    }

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
        super.onBannerFailed(banner, errorCode)
    }

    override fun onBannerLoaded(banner: MoPubView) {
        super.onBannerLoaded(banner)
    }

    override fun onCloseRequested() {
        // The global flag makes BannerPresenter hide the banner on later onShow calls and skip
        // setting a listener when created again.
        BannerAds.bannerDismissed = true
        presenter.view.hide()
    }

}
