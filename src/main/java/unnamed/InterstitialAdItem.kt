/*
 * A list row that loads a MoPub interstitial when bound. It shows the name and load status and has
 * a button that shows the ad.
 */
package unnamed

import com.galtetor.app.R

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mopub.mobileads.MoPubInterstitial

class InterstitialAdItem(private val activity: Activity, private val name: String, private val adUnit: String) : LayoutItem(R.layout.list_item_interstitial) {

  override fun bindView(itemView: View, position: Int) {
    itemView.findViewById<TextView>(R.id.fullscreen_name)!!.text = name;
    itemView.findViewById<TextView>(R.id.fullscreen_status)!!.text = "Loading"
    itemView.findViewById<TextView>(R.id.fullscreen_status)!!.setTextColor(AdColors.loadingColor)

    // Each bind makes and loads a new interstitial for this row.
    val interstitial = MoPubInterstitial(activity, adUnit)
    interstitial.setInterstitialAdListener(InterstitialListener(this, itemView))
    interstitial.load()

    // The click listener holds this row's interstitial so the button shows it.
    itemView.findViewById<Button>(R.id.fullscreen_show)!!.setOnClickListener(ShowInterstitialClickListener(interstitial))
  }

}
