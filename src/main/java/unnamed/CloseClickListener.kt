/*
 * Destroys the banner on click, then calls its listener's onCloseRequested.
 */
package unnamed

import android.content.Context
import android.view.View

internal class CloseClickListener(private val banner: BannerAdView,
                         private val context: Context) : View.OnClickListener {

    override fun onClick(view: View) {
        banner.destroy()
        // Does nothing if no listener was set.
        banner.listener?.onCloseRequested()
    }
}
