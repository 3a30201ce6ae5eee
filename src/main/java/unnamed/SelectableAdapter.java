/*
 * Keeps selected items in a HashSet by item equality, apart from their positions. Every selection
 * change refreshes rows so that bound views can redraw their state.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import android.support.v7.widget.RecyclerView;

/**
 * Base class for RecyclerView adapters that keep track of a set of selected items.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder, S> extends RecyclerView.Adapter<VH> {
    private Set<S> selected = new HashSet<>();

    protected void toggleSelection(int position, S item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live set, so changes made through it skip any row refresh.
     */
    public Set<S> getSelected() {
        return selected;
    }

    public void clearSelection() {
        selected.clear();
        // The whole range is refreshed because the rows that changed are not tracked.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setSelected(Collection<S> items) {
        selected.clear();
        // A null collection throws from addAll after the set has already been cleared.
        selected.addAll(items);
        notifyItemRangeChanged(0, getItemCount());
    }
}
