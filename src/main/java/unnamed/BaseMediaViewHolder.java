/*
 * Common contract for media list rows. Each subclass fills its own views from a MediaItem in bind,
 * and attaches click and long-click listeners to whichever inner view it chooses.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import android.view.View;

public abstract class BaseMediaViewHolder extends RecyclerView.ViewHolder {

    public BaseMediaViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called again whenever a recycled holder shows another item, so implementations must set
     * every view state here.
     */
    public abstract void bind(MediaItem item, boolean selected, int position);

    public abstract void setOnClickListener(View.OnClickListener listener);

    public abstract void setOnLongClickListener(View.OnLongClickListener listener);
}
