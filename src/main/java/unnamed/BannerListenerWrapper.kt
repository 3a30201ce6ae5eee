/*
 * Keeps a content view clear of the banner. On load it shows the banner and raises the content's
 * bottom padding to at least the banner height. On failure or close it restores the saved padding.
 * Every event is then passed to the optional delegate.
 */
package unnamed

import android.support.design.widget.CoordinatorLayout
import android.view.View
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class BannerListenerWrapper(
        private val banner: BannerAdView,
        private val adUnitId: String,
        private val layoutParams: CoordinatorLayout.LayoutParams,
        private val contentView: View?,
        private val bottomPadding: Int,
        private val delegate: CloseableBannerListener?) : CloseableBannerListener {

    override fun onCloseRequested() {
        // Restores padding only; hiding the banner is left to the delegate.
        contentView?.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, bottomPadding)
        delegate?.onCloseRequested()
    }

    override fun onBannerExpanded(banner: MoPubView) {
        delegate?.onBannerExpanded(banner)
    }

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
        // Hides the banner and drops the extra padding on failure.
        this.banner.visibility = View.GONE
        contentView?.setPadding(contentView.paddingLeft,contentView.paddingTop, contentView.paddingRight, bottomPadding)
        delegate?.onBannerFailed(banner, errorCode)
    }

    override fun onBannerClicked(banner: MoPubView) {
        delegate?.onBannerClicked(banner)
    }

    override fun onBannerLoaded(banner: MoPubView) {
        // Made visible first so the banner is measured on the next layout pass.
        this.banner.visibility = View.VISIBLE
        // Posted so measuredHeight is read after layout. With saved padding 16 and banner height
        // 150 the padding becomes 150; with saved 200 it stays 200.
        this.banner.post {
            contentView?.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, Math.max(bottomPadding, this.banner.measuredHeight))
        }
        delegate?.onBannerLoaded(banner)
    }

    override fun onBannerCollapsed(banner: MoPubView) {
        delegate?.onBannerCollapsed(banner)
    }
}
