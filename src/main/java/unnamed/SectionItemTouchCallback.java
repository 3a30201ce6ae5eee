/*
 * Connects ItemTouchHelper gestures to a SectionedAdapter by reading its package-private sections
 * list and listeners directly. Each section sets its own drag and swipe directions. A move updates
 * the adapter first and then tells the listener. A swipe tells the listener first, so it still
 * sees the section in the list, and then removes it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

class SectionItemTouchCallback extends ItemTouchHelper.Callback {
    final SectionedAdapter adapter;

    SectionItemTouchCallback(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A null list, or a holder without an adapter position (-1), allows no gestures.
        if (adapter.sections == null) {
            return 0;
        }
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || position >= adapter.sections.size()) {
            return 0;
        } else {
            Section section = adapter.sections.get(position);
            return makeMovementFlags(section.getDragFlags(), section.getSwipeFlags());
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Preconditions.checkNotNull(adapter.sections);
        boolean result;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition < 0 || fromPosition >= adapter.sections.size() ||
                toPosition < 0 || toPosition >= adapter.sections.size() ||
                adapter.sections.get(toPosition).getDragFlags() == 0) {
            result = false;
        } else {
            //allow the move to proceed
            adapter.moveSection(fromPosition, toPosition);
            if (adapter.moveListener != null) {
                // After moveSection the dragged section sits at toPosition, so the listener
                // receives the moved section.
                adapter.moveListener.onSectionMoved(adapter.sections.get(toPosition), fromPosition, toPosition);
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Preconditions.checkNotNull(adapter.sections);
        int position = viewHolder.getAdapterPosition();
        // Stale positions are ignored, so neither the listener nor removal runs.
        if (position >= 0 && position < adapter.sections.size()) {
            if (adapter.removeListener != null) {
                adapter.removeListener.onSectionRemoved(adapter.sections.get(position));
            }
            adapter.removeSection(position);
        }
    }
}
