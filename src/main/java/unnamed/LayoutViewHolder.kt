/*
 * A plain holder around an inflated row view, adding no state of its own.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

class LayoutViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
