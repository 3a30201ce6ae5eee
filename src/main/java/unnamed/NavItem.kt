/*
 * Drawer adapter item for a tappable row: the factory builds a padded TextView, and bindItem fills
 * in the text, weight, icon and click handler from the constructor values.
 */
package unnamed

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * A row of the navigation drawer: its title, an optional icon, and what a tap does. The current
 * vault's row is shown in bold.
 */
class NavItem(private val title: String,
              private val current: Boolean,
              private val iconRes: Int?,
              private val onClick: View.OnClickListener) : AdapterItem<NavItem.Holder>() {

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    /**
     * The same 16dp serves as padding on every side and as the gap between icon and text.
     */
    override fun getViewHolderFactory(): (ViewGroup) -> Holder = { parent ->
        val label = TextView(parent.context)
        val padding = DisplayUtils.dpToPx(parent.context, 16)
        label.setPadding(padding, padding, padding, padding)
        label.compoundDrawablePadding = padding
        Holder(label)
    }

    override fun bindItem(holder: Holder, position: Int) {
        holder.label.text = title
        // Both weights are set, because a recycled view may still be bold from another row.
        holder.label.setTypeface(null, if (current) Typeface.BOLD else Typeface.NORMAL)
        // A null icon becomes resource 0, which clears any drawable a recycled view still shows;
        // the icon sits on the left.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(iconRes ?: 0, 0, 0, 0)
        // The listener is set on every bind, so a recycled view never keeps another row's action.
        holder.label.setOnClickListener(onClick)
    }
}
