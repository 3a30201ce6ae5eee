package unnamed;

import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

public abstract class Section<VH extends RecyclerView.ViewHolder> {
    /**
     * The view type of this section. This must be unique amongst all the sections in an adapter.
     */
    public int getViewType() {
        // By default every instance of one class shares a view type, and with it one holder
        // factory.
        return getClass().hashCode();
    }

    public int getSpanSize() {
        return 1;
    }

    public int getSwipeFlags() {
        return 0;
    }

    /**
     * 0 also blocks other sections from being moved onto this one.
     */
    public int getDragFlags() {
        return 0;
    }

    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(VH holder, int position);
}
