/*
 * Shows the interstitial on click and then starts loading another.
 */
package unnamed

import android.view.View
import com.mopub.mobileads.MoPubInterstitial

internal class ShowInterstitialClickListener(private val interstitial: MoPubInterstitial) : View.OnClickListener {

    override fun onClick(view: View) {
        BaseLockActivity.clearLockRequiredIf(true)
        interstitial.show()
        // Starts another load right after show, so the same object can be shown again.
        interstitial.load()
    }

}
