/*
 * Holds the inflated cell view so that adapters can look up its children.
 */
package unnamed

import android.view.View
import android.support.v7.widget.RecyclerView

class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
