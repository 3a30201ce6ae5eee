/*
 * Updates a test row's status text and colour from interstitial load results. Dismiss, show and
 * click events are ignored.
 */
package unnamed

import com.galtetor.app.R

import android.view.View
import android.widget.TextView
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

class InterstitialListener(private val item: InterstitialAdItem, private val itemView: View) : MoPubInterstitial.InterstitialAdListener {

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {}

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {}

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {}

    /**
     * Only load success and failure change the row. Success writes the text in the loaded colour.
     */
    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        itemView.findViewById<TextView>(R.id.fullscreen_status)!!.text = "Loaded successfully!"
        itemView.findViewById<TextView>(R.id.fullscreen_status)!!.setTextColor(AdColors.loadedColor)
    }

    /**
     * The code may be null; the text then ends in "Code: null".
     */
    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, code: MoPubErrorCode?) {
        itemView.findViewById<TextView>(R.id.fullscreen_status)!!.text = "Loading failed! Code: ${code?.name}"
        itemView.findViewById<TextView>(R.id.fullscreen_status)!!.setTextColor(AdColors.failedColor)
    }
}
