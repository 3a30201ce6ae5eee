/*
 * A MoPub banner with a close button. The button is hidden until an ad loads and is hidden again
 * on failure. Half a second after content arrives it is re-added and centred over the content.
 * Clicking it destroys the banner and calls the stored listener's onCloseRequested. Clicks and
 * loads are logged to Answers.
 */
package unnamed

import com.galtetor.app.R
import android.content.Context
import android.support.v4.content.ContextCompat
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

class BannerAdView(context: Context) : MoPubView(context) {

    /** Close button */
    val closeButton = ImageView(context).apply {
        // An 18 dp square button pinned to the top centre, tinted white.
        val closeSize = context.dpToPx(18f).toInt()
        layoutParams = FrameLayout.LayoutParams(closeSize, closeSize).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        visibility = View.GONE
        setImageResource(R.drawable.ic_close_18dp)
        setBackgroundColor(ContextCompat.getColor(context, R.color.status_bar_color))
        setColorFilter(Color.WHITE)
        // Holds the banner so the click can reach its current listener.
        setOnClickListener(CloseClickListener(this@BannerAdView, context))
    }

    /** The caller listener */
    var listener: CloseableBannerListener? = null
        private set

    /**
     * Stores the listener for the close button and also registers it as the MoPub banner listener,
     * so one object gets both close and ad events.
     */
    fun setListener(newListener: CloseableBannerListener) {
        this.listener = newListener
        setBannerAdListener(listener)
    }

    override fun adClicked() {
        super.adClicked()
        Answers.getInstance().logCustom(CustomEvent("ads-banner-click"))
    }

    override fun adLoaded() {
        super.adLoaded()
        // The close button appears only once an ad has loaded.
        closeButton.visibility = View.VISIBLE
        Answers.getInstance().logCustom(CustomEvent("ads-banner-view"))
    }

    override fun adFailed(errorCode: MoPubErrorCode?) {
        super.adFailed(errorCode)
        closeButton.visibility = View.GONE
    }

    /**
     * The delayed runnable is what adds the close button to the banner.
     */
    override fun setAdContentView(view: View) {
        super.setAdContentView(view)
        // Centre the close button once the content view has been laid out
        postDelayed(CenterCloseRunnable(this, view), 500)
    }

}
