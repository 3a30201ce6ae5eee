/*
 * Base for one adapter row: it supplies a holder factory, binding, a view type, and drag and swipe
 * flags that are 0 by default.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

abstract class AdapterItem<VH: RecyclerView.ViewHolder> {

    abstract fun getViewHolderFactory(): (ViewGroup) -> VH

    abstract fun bindItem(holder: VH, position: Int)

    /**
     * Every instance of the same class shares one view type.
     */
    open val itemType: Int
        get() = javaClass.hashCode()

    open val swipeFlags: Int
        get() = 0

    open val dragFlags: Int
        get() = 0

    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked, so the holder must come from a factory registered under this
        // item's itemType.
        @Suppress("UNCHECKED_CAST")
        bindItem(holder as VH, position)
    }
}
