package unnamed;

import android.view.View;

/**
 * Holder for section views; it keeps only the view.
 */
public class SectionViewHolder extends aop {
    public SectionViewHolder(View view) {
        super(view);
    }
}
