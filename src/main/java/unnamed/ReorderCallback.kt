/*
 * Connects ItemTouchHelper gestures to a SortableItemAdapter. Movement flags come from each item,
 * drags reorder the adapter's list step by step, and swipes remove items. dragFromPosition and
 * dragToPosition hold the current drag's start and latest target. They are set in onMove and reset
 * to -1 in clearView, so one drag spans many onMove calls.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

class ReorderCallback(private val adapter: SortableItemAdapter): ItemTouchHelper.Callback() {

    private var dragFromPosition = -1
    private var dragToPosition = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        // A stale holder can report -1 or an index past the list, and such rows get no movement
        // flags.
        if (position < 0 || position >= adapter.items.size) {
            return 0
        }

        val item = adapter.items[position]
        return ItemTouchHelper.Callback.makeMovementFlags(item.dragFlags, item.swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // A move is accepted only onto an item that can itself be dragged. A refused move keeps
        // the tracked drag, whose earlier steps have already moved the items.
        if (fromPosition >= 0 && fromPosition < adapter.items.size &&
                toPosition >= 0 && toPosition < adapter.items.size &&
                adapter.items[toPosition].dragFlags != 0) {
            // Only the first step of a drag records where it started.
            if (dragFromPosition < 0) {
                dragFromPosition = fromPosition
            }
            dragToPosition = toPosition
            adapter.moveItem(fromPosition, toPosition)
            // With notifyEnabled false, every step is reported at once with the item now at
            // toPosition.
            if (!adapter.notifyEnabled) {
                adapter.onItemMoved?.invoke(adapter.items[toPosition], fromPosition, toPosition)
            }
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position >= 0 && position < adapter.items.size) {
            // The callback runs before removal, so it still receives the item that is in the list.
            adapter.onItemSwiped?.invoke(adapter.items[position])
            adapter.removeItem(position)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Example: steps 2→3, 3→4 and 4→5 leave from at 2 and to at 5, giving one
        // onItemMoved(items[5], 2, 5). A drag returned to its start reports nothing.
        if (adapter.notifyEnabled &&
                dragFromPosition >= 0 && dragToPosition >= 0 &&
                dragFromPosition != dragToPosition) {
            adapter.onItemMoved?.invoke(adapter.items[dragToPosition], dragFromPosition, dragToPosition)
        }
        // Reset so the next drag starts with no recorded positions.
        dragFromPosition = -1
        dragToPosition = -1
    }
}
