package unnamed

import android.content.Context

/**
 * Shows or hides the banner ad depending on ad eligibility and whether the banner was dismissed.
 */
class BannerPresenter(private val context: Context, val view: BannerView, private val accountManager: AccountSession) : LifecycleCallbacks() {

    init {
        // The listener is attached only if ads were allowed at construction. onShow can hide the
        // banner later but never shows it again.
        if (AdConfig2.canShowAds(context, accountManager, AdLocation.BANNER) && !BannerAds.bannerDismissed) {
            view.setListener(BannerCallbacks(this))
        }
    }

    override fun onShow() {
        if (!AdConfig2.canShowAds(context, accountManager, AdLocation.BANNER) || BannerAds.bannerDismissed) {
            view.hide()
        }
    }

    override fun onHide() {
    }
}
