/*
 * Base for items backed by one layout resource: the factory inflates it for each new holder, and
 * binding passes the holder's root view to bindView.
 */
package unnamed

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class LayoutItem(@LayoutRes
                          val layoutRes: Int,
                          override val dragFlags: Int = 0,
                          override val swipeFlags: Int = 0,
                          private val spanSize: Int = 1): AdapterItem<LayoutViewHolder>() {

    override fun getViewHolderFactory(): (ViewGroup) -> LayoutViewHolder {
        return {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the view to its
            // parent.
            val view = LayoutInflater.from(it.context).inflate(layoutRes, it, false)
            LayoutViewHolder(view)
        }
    }

    override fun bindItem(holder: LayoutViewHolder, position: Int) {
        bindView(holder.itemView, position)
    }

    abstract fun bindView(view: View, position: Int)
}
