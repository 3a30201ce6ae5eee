/*
 * A list row that loads a MoPub banner for one ad unit when bound and shows its name and load
 * status.
 */
package unnamed

import com.galtetor.app.R

import android.view.View
import android.widget.TextView
import com.mopub.mobileads.MoPubView

class BannerAdItem2(private val name: String, private val adUnit: String) : LayoutItem(R.layout.list_item_adview) {

  override fun bindView(itemView: View, position: Int) {
    itemView.findViewById<TextView>(R.id.rect_name)!!.text = name

    // Starts as "Loading" in the loading colour; BannerListener overwrites text and colour on load
    // or failure.
    itemView.findViewById<TextView>(R.id.rect_status)!!.text = "Loading"
    itemView.findViewById<TextView>(R.id.rect_status)!!.setTextColor(AdColors.loadingColor)

    val adView = itemView.findViewById<MoPubView>(R.id.ad)!!
    adView.adUnitId = adUnit
    // Registered before loadAd so the load result reaches this row's status view.
    adView.setBannerAdListener(BannerListener(this, itemView))
    adView.loadAd()
  }
}
