/*
 * Backs a selectable RecyclerView adapter with a caller-supplied list that it edits in place,
 * sending a matching notification for each edit. A null list counts as empty.
 */
package unnamed;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends SelectableAdapter<VH, T> {
    private List<T> items;

    public ItemListAdapter(List<T> items) {
        setItems(items);
    }

    /**
     * Selection is keyed by the item object; the position is used only to refresh that row.
     */
    public void toggleItem(int position) {
        super.toggleSelection(position, items.get(position));
    }

    public void setItems(List<T> items) {
        // The old count is read before the swap so that clearing can report exactly how many rows
        // went away.
        final int prevCount = getItemCount();
        this.items = items;
        if (items != null && items.size() > 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(0, prevCount);
        }
    }

    /**
     * addItem and removeItem need a non-null list that can be modified.
     */
    public void addItem(int pos, T item) {
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public T removeItem(int pos) {
        T removed = items.remove(pos);
        notifyItemRemoved(pos);
        return removed;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public List<T> getItems() {
        return items;
    }
}
