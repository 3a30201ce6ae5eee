package unnamed

import android.view.View

/**
 * Exposes the item view so adapters can look up its child views.
 */
class ItemViewHolder(val view: View) : aop(view)
