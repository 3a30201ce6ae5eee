/*
 * Plain RecyclerView holder around a section's view, adding nothing to the base class.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionViewHolder(View view) {
        super(view);
    }
}
