/*
 * Lists every upsell feature in enum order and reports row clicks to an optional listener. Each
 * row gets a click handler when it is created. The handler turns the clicked position into a
 * feature and reads the adapter's listener at click time, so the listener can be set or replaced
 * after rows exist.
 */
package unnamed

import com.galtetor.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FeatureAdapter : ItemListAdapter<UpsellFeature, FeatureViewHolder>(UpsellFeature.values().toList()) {
    /**
     * While null, taps on rows are ignored.
     */
    var listener: FeatureClickListener? = null

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = getItem(position)
        holder.title.setText(feature.title)
        holder.description.setText(feature.description)
        holder.icon.setImageResource(feature.icon)
        // Features without extra info hide the info icon completely, and GONE takes no layout
        // space; NO_ADS is the one such entry.
        holder.info.visibility = if (feature.hasInfo) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): FeatureViewHolder {
        val holder = FeatureViewHolder(LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_upsell_feature, parent, false))
        holder.itemView.setOnClickListener(ViewHolderListeners.clickListener(holder, FeatureItemClickHandler(this)))
        return holder
    }
}
