/*
 * Abstract RecyclerView adapter whose items live in a plain array; subclasses create and bind the
 * view holders. setItems replaces the array but notifies no observers.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public abstract class ArrayRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private T[] items;

    public ArrayRecyclerAdapter(T[] items) {
        setItems(items);
    }

    public void setItems(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so getItemCount returns 0.
        return items == null ? 0 : items.length;
    }

    public T getItem(int index) {
        return items[index];
    }
}
