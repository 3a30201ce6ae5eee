/*
 * Pads each RecyclerView item using dp values that the constructor converts to pixels once. Inner
 * sides get spacing, and sides on the outer edge of the list get edgeSpacing. When the two values
 * are equal, every side gets the same value and no position math runs.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int edgeSpacing;

    public GridSpacingItemDecoration(int spacingDp) {
        this(spacingDp, spacingDp);
    }

    public GridSpacingItemDecoration(int spacingDp, int edgeSpacingDp) {
        spacing = DisplayUtils.dpToPx(spacingDp);
        edgeSpacing = DisplayUtils.dpToPx(edgeSpacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With equal values the edge rules change nothing, so the adapter and layout lookups are
        // skipped.
        if (spacing == edgeSpacing) {
            outRect.set(spacing, spacing, spacing, spacing);
            return;
        }

        int pos = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        int spans = 1;
        int col = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // In a grid the flat position becomes a row and a column. With 3 spans, position 7 gives
        // col 1 and row 2, and 8 items give ceil(8/3) = 3 rows. Other layout managers keep one
        // column and treat the position as the row.
        if (layoutManager instanceof GridLayoutManager) {
            spans = ((GridLayoutManager) layoutManager).getSpanCount();
            col = pos % spans;
            pos /= spans;
            count = (int) Math.ceil(count / (double) spans);
        }

        int top = spacing;
        int bottom = spacing;
        int left = spacing;
        int right = spacing;
        // The edge checks are independent, so a single-column list or a one-row grid gets
        // edgeSpacing on both opposite sides.
        if (col == 0) {
            left = edgeSpacing;
        }
        if (col == spans - 1) {
            right = edgeSpacing;
        }
        if (pos == 0) {
            top = edgeSpacing;
        }
        if (pos == count - 1) {
            bottom = edgeSpacing;
        }
        outRect.set(left, top, right, bottom);
    }
}
