/*
 * Row holder for an upsell feature that binds the icon, info icon, title and description views by
 * id from the inflated row layout.
 */
package unnamed

import com.galtetor.app.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.bindView

class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView by bindView(R.id.feature_icon)
    val info: ImageView by bindView(R.id.feature_info)
    val title: TextView by bindView(R.id.feature_title)
    val description: TextView by bindView(R.id.feature_description)
}
