/*
 * Builds bottom-anchored 50 dp banner views inside a CoordinatorLayout. Each banner is wrapped in
 * a listener that pads the given content view while an ad shows. Also holds the global dismissed
 * flag that presenters check.
 */
package unnamed

import android.support.design.widget.CoordinatorLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.crashlytics.android.Crashlytics

object BannerAds {

  /**
   * Helper for creating an adview with sane layout params.
   */
@JvmStatic @JvmOverloads fun createBannerAd(parent: CoordinatorLayout,
                                                           view: View? = null,
                                                           listener: CloseableBannerListener? = null,
                                                           adUnit: String = AdConfig2.defaultAdUnitId): BannerAdView? {
    val context = parent.context
    // Saved so the wrapper can restore this padding when the banner fails or closes.
    val startingBottomPadding = view?.paddingBottom ?: 0

    // Fixed 50 dp height, full width, at the bottom centre.
    val heightPx = context.dpToPx(50f).toInt()
    val barHeightParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
    barHeightParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    // If construction throws, the error is logged and null is returned, so callers must handle a
    // missing banner.
    val bannerView = try {
      BannerAdView(context)
    } catch (e: Exception) {
      Crashlytics.logException(e)
      Logger.error(e, "%s", LazyString(AdErrorMessage))
      return null
    }
    // The ad unit is set here, but no load is started.
    bannerView.adUnitId = adUnit
    bannerView.layoutParams = barHeightParams
    bannerView.visibility = View.GONE // Start hidden so we can pad AFTER load completes, if success
    bannerView.setPadding(0, bannerView.paddingTop, bannerView.paddingBottom, 0)
    bannerView.setTesting(false)
    // The wrapper gets the layout params, content view and original padding. It forwards events to
    // the caller's listener, which may be null.
    bannerView.setListener(BannerListenerWrapper(bannerView, adUnit, barHeightParams, view, startingBottomPadding, listener))
    return bannerView
  }

  /**
   * Whether the banner has been dismissed.
  */
    @JvmStatic var bannerDismissed = false
}
