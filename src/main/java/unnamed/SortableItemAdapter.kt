/*
 * A RecyclerView adapter over a list of AdapterItem objects that creates holders through
 * per-view-type factories and can reorder rows by drag. Items must enter through setItems, addItem
 * or insertItem, which register the item's holder factory under its itemType. onCreateViewHolder
 * then looks the factory up by that key. Moves and swipes arrive from ReorderCallback, which calls
 * moveItem and removeItem and fires onItemMoved and onItemSwiped.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.ViewGroup
import java.util.Collections

open class SortableItemAdapter(
        private val dragEnabled: Boolean = true): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by itemType. The first item of a type supplies the factory that is kept for all later
     * items of that type.
     */
    private val viewTypeFactories = hashMapOf<Int, (ViewGroup) -> RecyclerView.ViewHolder>()

    internal var items = mutableListOf<AdapterItem<*>>()
    // When true, a drag is reported once when it ends instead of on every step
    internal var notifyEnabled = true

    internal var onItemMoved: ((AdapterItem<*>, Int, Int) -> Unit)? = null
    open var onItemSwiped: ((AdapterItem<*>) -> Unit)? = null

    open fun clear() {
        // Notifies removal of the whole current count, then empties both the list and the
        // factories.
        notifyItemRangeRemoved(0, itemCount)
        items.clear()
        viewTypeFactories.clear()
    }

    open fun setItems(items: Collection<AdapterItem<*>>) {
        val oldSize = this.items.size
        // Copies into a new list, so later changes to the argument do not reach the adapter.
        this.items = items.toMutableList()
        viewTypeFactories.clear()

        // An empty input reports the old rows as removed. Otherwise all types are registered again
        // and the whole list refreshes.
        if (items.isEmpty()) {
            notifyItemRangeRemoved(0, oldSize)
        } else {
            for (item in items) {
                registerViewType(item)
            }
            notifyDataSetChanged()
        }
    }

    open fun addItem(item: AdapterItem<*>) {
        registerViewType(item)
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    open fun insertItem(i: Int, item: AdapterItem<*>) {
        registerViewType(item)
        items.add(i, item)
        notifyItemInserted(i)
    }

    /**
     * No factory is dropped here, so a later item of the same type reuses it.
     */
    open fun removeItem(i: Int) {
        items.removeAt(i)
        notifyItemRemoved(i)
    }

    open fun moveItem(fromPosition: Int, toPosition: Int) {
        // Both indices must be in range, or require throws IllegalArgumentException.
        require(fromPosition >= 0 && fromPosition < items.size) {
            "Invalid index $fromPosition for list of size ${items.size}"
        }
        require(toPosition >= 0 && toPosition < items.size) {
            "Invalid index $toPosition for list of size ${items.size}"
        }

        if (fromPosition == toPosition) {
            return
        }

        // Shift the item to its new position, keeping the order of the others
        if (fromPosition < toPosition) {
            // Example: for [A,B,C,D], moving 1→3 rotates [B,C,D] left to [C,D,B], giving
            // [A,C,D,B]. Moving 3→1 rotates it right to [D,B,C], giving [A,D,B,C].
            Collections.rotate(items.subList(fromPosition, toPosition + 1), -1)
        } else {
            Collections.rotate(items.subList(toPosition, fromPosition + 1), 1)
        }

        notifyItemMoved(fromPosition, toPosition)
    }

    open fun indexOfFirst(predicate: (AdapterItem<*>) -> Boolean): Int {
        return items.indexOfFirst { predicate(it) }
    }

    open fun createItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(ReorderCallback(this))
    }

    private fun registerViewType(item: AdapterItem<*>) {
        val itemType = item.itemType
        if (!viewTypeFactories.containsKey(itemType)) {
            viewTypeFactories[itemType] = item.getViewHolderFactory()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Fails with a null-pointer exception if no item registered this view type.
        return viewTypeFactories[viewType]!!.invoke(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A new helper is created and attached on each attach, and only when dragEnabled is true.
        if (dragEnabled) {
            createItemTouchHelper().attachToRecyclerView(recyclerView)
        }
    }
}
