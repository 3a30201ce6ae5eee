package unnamed;

import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

/**
 * Base adapter item for a single section whose view is created by a {@link Hint}.
 */
public class ItemSectionAdapter extends Section<RecyclerView.ViewHolder> {
    protected final BaseLockActivity context;
    protected final Hint hint;
    protected final int columns;
    protected final HintListener itemSource;
    protected SectionViewHolder holder;

    /**
     * columns is returned as the span size, so it must match the grid's column count.
     */
    public ItemSectionAdapter(BaseLockActivity context, Hint hint, int columns,
                              HintListener itemSource) {
        this.context = context;
        this.hint = hint;
        this.columns = columns;
        this.itemSource = itemSource;
    }

    public Hint getHint() {
        return hint;
    }

    /**
     * Spanning all columns makes the section fill a whole grid row.
     */
    @Override
    public int getSpanSize() {
        return columns;
    }

    @Override
    public int getViewType() {
        // Sections with equal keys share a view type, because the type is the key's hash.
        return hint.getKey().hashCode();
    }

    @Override
    public int getSwipeFlags() {
        // 12 = swipe left | swipe right
        return hint.isDismissible() ? 12 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SectionViewHolder createHolder(ViewGroup parent, int viewType) {
        // Created once and cached. A later call returns the same holder unless its view is still
        // attached, in which case a new holder is created and cached.
        if (holder == null || holder.itemView.getParent() != null) {
            holder = new SectionViewHolder(hint.createView(context, parent, itemSource));
        }
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SectionViewHolder) holder, position);
    }

    /**
     * The view is bound when it is created; subclasses with dynamic content bind it here.
     */
    public void bindHolder(SectionViewHolder viewHolder, int position) {
    }


}
