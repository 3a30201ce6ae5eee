/*
 * Drawer adapter item that shows a string resource as a padded text row.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

/**
 * The title row at the top of the navigation drawer.
 */
class NavHeader(private val titleRes: Int) : AdapterItem<NavHeader.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * Top padding is twice the other sides, 32dp against 16dp.
     */
    override fun getViewHolderFactory(): (ViewGroup) -> Holder = { parent ->
        val title = TextView(parent.context)
        val padding = DisplayUtils.dpToPx(parent.context, 16)
        title.setPadding(padding, padding * 2, padding, padding)
        Holder(title)
    }

    override fun bindItem(holder: Holder, position: Int) {
        // The text is set at bind time from the resource id, so a view built by the factory can be
        // reused for any header.
        holder.title.setText(titleRes)
    }
}
