/*
 * Drawer adapter item that draws a full-width, light grey view one dp tall and binds no data.
 */
package unnamed

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * A thin line between groups of navigation drawer rows.
 */
class NavDivider : AdapterItem<NavDivider.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The height is converted from dp, so the line has the same physical thickness at any screen
     * density.
     */
    override fun getViewHolderFactory(): (ViewGroup) -> Holder = { parent ->
        val line = View(parent.context)
        line.setBackgroundColor(Color.LTGRAY)
        line.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(parent.context, 1))
        Holder(line)
    }

    /**
     * Dividers have nothing that varies, so the view built by the factory needs no binding.
     */
    override fun bindItem(holder: Holder, position: Int) {
    }
}
