/*
 * Takes the view for an adapter position from the recycler and measures it against the given
 * parent specs. It returns the view's size with its margins added, then gives the view back to the
 * recycler for reuse.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures the child at a position with the given specs, margins included, and hands the view
 * back to the recycler.
 */
public class ChildMeasurer {

    public int[] measure(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // getChildMeasureSpec combines the parent spec, the view's own padding as the used space,
        // and the layout params size, which may be MATCH_PARENT, WRAP_CONTENT or exact.
        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, view.getPaddingLeft() + view.getPaddingRight(), params.width),
            ViewGroup.getChildMeasureSpec(heightSpec, view.getPaddingTop() + view.getPaddingBottom(), params.height));
        // Index 0 is the width and 1 the height; a 100 px wide view with 8 px left and right
        // margins gives 116.
        int[] size = new int[]{view.getMeasuredWidth() + params.leftMargin + params.rightMargin,
            view.getMeasuredHeight() + params.topMargin + params.bottomMargin};
        recycler.recycleView(view);
        return size;
    }
}
