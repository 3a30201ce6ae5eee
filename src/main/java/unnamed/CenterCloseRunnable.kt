/*
 * Re-adds the banner's close button with a left margin that centres it over the ad content.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class CenterCloseRunnable(private val banner: BannerAdView, private val contentView: View) : Runnable {

    override fun run() {
        // Here local is the button view and button is its FrameLayout params.
        val (local, button) = banner.closeButton.let { it to it.layoutParams as FrameLayout.LayoutParams }
        // Content width 320 and params width 54 give margin 160 - 27 = 133.
        button.leftMargin = contentView.width / 2 - button.width / 2
        local.layoutParams = button
        // Detaches the button from any earlier parent so it can be added again on each new content
        // view.
        local.parent?.let { (it as? ViewGroup)?.removeView(local) }
        try {
            banner.addView(local)
        } catch (e: IllegalStateException) {
            // Ignored if the button cannot be added
        }
    }

}
